/*
 * Shows the user's total assets from a single amount passed as a string argument. createView looks
 * up the views, and onArgumentsRead parses the amount. onViewReady then chooses between an empty
 * state and a ring chart that shows the formatted amount. Tapping the contract text opens a web
 * page through Navigator.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import unnamed.ToastUtils;
import unnamed.Navigator;

public class AllAssetsFragment extends BaseActionbarFragment implements View.OnClickListener {
    private View rootView;

    private PieChartView chart;// 饼图
    private LinearLayout bottomLayout;
    /**
     * This stays 0.0 when the argument is missing or is not a number, and 0.0 leads to the empty
     * state.
     */
    private double walletAmount;
    private TextView totleText, walletText, contractText;
    private PieChartData pieChartData;
    private ImageView noNumberImage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_allincome, container, false);

        chart = (PieChartView) rootView.findViewById(R.id.chart);
        totleText = (TextView) rootView.findViewById(R.id.tvTotle);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
        walletText = (TextView) rootView.findViewById(R.id.tvWallet);
        contractText = (TextView) rootView.findViewById(R.id.tv_contract);
        noNumberImage = (ImageView) rootView.findViewById(R.id.noNumber);
        contractText.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);

        // A null string makes parseDouble throw NullPointerException, and text such as "abc"
        // throws NumberFormatException. Both are caught and logged, and walletAmount keeps its
        // previous value.
        try {
            walletAmount = Double.parseDouble(arguments.getString("_WALLETTATLE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewReady(View rootView) {
        super.onViewReady(rootView);
        // Zero and negative amounts both count as empty. The bottom row is hidden but keeps its
        // space, the chart is removed from the layout, the wallet text turns grey and the
        // placeholder image appears.
        if (walletAmount <= 0) {
            bottomLayout.setVisibility(View.INVISIBLE);
            chart.setVisibility(View.GONE);
            walletText.setTextColor(context.getResources().getColor(R.color.grey));
            noNumberImage.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            chart.setVisibility(View.VISIBLE);
            noNumberImage.setVisibility(View.GONE);
            List<SliceValue> values = new ArrayList<SliceValue>();

            // With only one slice the chart draws a full circle in one colour, so the size of the
            // value does not change its shape.
            values.add(new SliceValue((float) (walletAmount), context.getResources().getColor(
                    R.color.color_FF882B)));

            pieChartData = new PieChartData(values);
            pieChartData.setHasLabels(false);
            pieChartData.setHasLabelsOutside(false);
            pieChartData.setHasLabelsOnlyForSelected(false);
            // The center circle, scaled to 0.8, turns the pie into a ring.
            pieChartData.setHasCenterCircle(true);
            pieChartData.setCenterCircleScale(0.8f);
            chart.setPieChartData(pieChartData);
            chart.setInteractive(false);//设置图表的触摸 true可点击 false无效

            // Both texts use formatMoney with 4 as the second argument; only walletText gets the 元
            // suffix.
            totleText.setText(ToastUtils.formatMoney(walletAmount, 4));// 设置总收入
            walletText.setText(ToastUtils.formatMoney(walletAmount, 4) + "元");
        }
    }

    @Override
    protected String getTitle() {
        return "总资产";
    }

    @Override
    public void onClick(View v) {
        // Only the contract text has this fragment as its click listener, so any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_contract:
                Navigator.openWebPageAnimated(context, "https://h5.app.example/build/html/purchaseOrder/purchase_order.html", true);
                break;
        }
    }
}
