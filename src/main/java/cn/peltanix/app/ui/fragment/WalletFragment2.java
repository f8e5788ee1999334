/*
 * Shows the wallet overview: a header with rate views, a rate chart with a range selector and a
 * rules web page, plus deposit and withdraw buttons. onLoadData loads the page and requests the
 * rate lines for the current range and the wallet product; the replies go to callback objects
 * built once in onViewReady, and those, like the other listener classes, reach private state
 * through the static accessors. bindChart builds one line per series with zeroed points and
 * labelled axes, and updateChart moves those points to the rates; updateChart reads chartData, so
 * bindChart must have run for the same data first. Changing the range re-requests the rate lines,
 * and a result from the in/out screen reloads everything.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProductBean;
import cn.peltanix.app.bean.ProductRateLineBean;
import cn.peltanix.app.view.XListView;
import cn.peltanix.app.view.XWebView;

import com.luki.x.util.NetStatusUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import unnamed.ApiClient;
import unnamed.ApiRequests;
import unnamed.AppEnvironment;
import unnamed.BankChooseDialog;
import unnamed.BindingUtil;
import unnamed.Navigator;
import unnamed.UserSession;
import unnamed.WalletBackClickListener;
import unnamed.WalletEmptyAdapter;
import unnamed.WalletHeader2Binding;
import unnamed.WalletProductCallback;
import unnamed.WalletRefreshListener;
import unnamed.WalletWebViewClient;
import unnamed.WithdrawRateCallback;

public class WalletFragment2 extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView inButton;
    private TextView outButton;
    private TextView interestRateView;
    private TextView addRatePercentView;
    private TextView addRateView;
    private TextView plusView;
    private ProgressBar progressBar;
    private TextView failView;
    private XListView listView;
    private XWebView webView;
    private LineChartView chartView;
    private RadioGroup rangeGroup;
    private LineChartData chartData;
    private WalletHeader2Binding headerBinding;
    private ApiClient<ProductRateLineBean> rateLoader;
    private ApiClient.AsyncCallback<ProductRateLineBean> rateCallback;
    private ApiClient<ProductBean> productLoader;
    private ApiClient.AsyncCallback<ProductBean> productCallback;

    /**
     * Set and read only through the static setLoadFailed and isLoadFailed accessors.
     */
    private boolean loadFailed;
    /**
     * The range sent with each rate-line request; it starts at seven and onCheckedChanged replaces
     * it.
     */
    private String range = "7";

    /**
     * Static accessors let the separate listener and callback classes reach private fields.
     * setLoadFailed stores the flag and returns what was stored.
     */
    public static ProgressBar getProgressBar(WalletFragment2 fragment) {
        return fragment.progressBar;
    }

    public static void applyChart(WalletFragment2 fragment, ProductBean products) {
        fragment.bindChart(products);
    }

    public static boolean setLoadFailed(WalletFragment2 fragment, boolean failed) {
        fragment.loadFailed = failed;
        return fragment.loadFailed;
    }

    public static TextView getFailView(WalletFragment2 fragment) {
        return fragment.failView;
    }

    public static void updateChartOf(WalletFragment2 fragment, ProductBean products) {
        fragment.updateChart(products);
    }

    public static boolean isLoadFailed(WalletFragment2 fragment) {
        return fragment.loadFailed;
    }

    public static XWebView getWebView(WalletFragment2 fragment) {
        return fragment.webView;
    }

    public static XListView getListView(WalletFragment2 fragment) {
        return fragment.listView;
    }

    public static WalletHeader2Binding getHeaderBinding(WalletFragment2 fragment) {
        return fragment.headerBinding;
    }

    public static TextView getOutButton(WalletFragment2 fragment) {
        return fragment.outButton;
    }

    public static TextView getInterestRateView(WalletFragment2 fragment) {
        return fragment.interestRateView;
    }

    public static TextView getAddRateView(WalletFragment2 fragment) {
        return fragment.addRateView;
    }

    public static TextView getPlusView(WalletFragment2 fragment) {
        return fragment.plusView;
    }

    public static TextView getAddRatePercentView(WalletFragment2 fragment) {
        return fragment.addRatePercentView;
    }

    @Override
    protected void onArgumentsRead(Bundle arguments) {
        super.onArgumentsRead(arguments);
        productLoader = new ApiClient<>(context);
        rateLoader = new ApiClient<>(context,true);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    protected void onViewReady(View fragmentView) {
        super.onViewReady(fragmentView);

        listView = (XListView) findView(R.id.xListView);
        inButton = (TextView) findView(R.id.wallet_in);
        outButton = (TextView) findView(R.id.wallet_out);

        inButton.setOnClickListener(this);
        outButton.setOnClickListener(this);

        // The header is inflated through a data binding and added to the list, so it scrolls and
        // pulls to refresh with the list; the binding stays reachable through getHeaderBinding.
        headerBinding = (WalletHeader2Binding) BindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_wallet_header2, listView, false);
        View headerView = headerBinding.getRoot();

        View backView = headerView.findViewById(R.id.bar_left);
        backView.setOnClickListener(new WalletBackClickListener(this));
        interestRateView = headerView.findViewById(R.id.wallet_interest_rate);
        plusView = headerView.findViewById(R.id.tvPlus);
        addRateView = headerView.findViewById(R.id.tvAddrate);
        addRatePercentView = headerView.findViewById(R.id.tvAddratePrecent);
        rangeGroup = headerView.findViewById(R.id.ra_all);
        rangeGroup.setOnCheckedChangeListener(this);

        chartView = headerView.findViewById(R.id.wallet_chart);
        chartView.setZoomEnabled(false);
        chartView.setValueSelectionEnabled(false);
        // An empty LineChartData gives the chart something to draw until bindChart replaces it.
        chartView.setLineChartData(new LineChartData());

        progressBar = headerView.findViewById(R.id.wallet_detail_laod);
        failView = headerView.findViewById(R.id.wallet_detail_fail);
        webView = headerView.findViewById(R.id.xWebView);
        webView.setWebViewClient(new WalletWebViewClient(this));

        listView.addHeaderView(headerView);
        listView.setAdapter(new WalletEmptyAdapter(this));
        listView.setPullDownEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new WalletRefreshListener(this));

        // Both callbacks are created once and reused by every request, including the ones a range
        // change sends.
        productCallback = new WalletProductCallback(this);
        rateCallback = new WithdrawRateCallback(this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();

        // When NetStatusUtils.b() returns true the rule page is loaded and the fail view hidden;
        // otherwise the fail view shows. The progress bar is hidden in both branches.
        if (NetStatusUtils.b()) {
            webView.loadUrl("https://h5.example/build/html/rule/index.html");
            failView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            failView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // Both requests are sent whichever branch ran above.
        ApiRequests.getRateLine(productLoader, range, productCallback);
        ApiRequests.getProductWallet(rateLoader, rateCallback);
    }

    private void bindChart(ProductBean products) {

        // Each vertical coordinate becomes a labelled tick with an unlabelled tick halfway below
        // it, and a "0.0%" tick starts the axis. For {2, 4}: 0 "0.0%", 1 "", 2 "2.0%", 3 "", 4
        // "4.0%"; the labels show a decimal because the coordinates are Float values joined to
        // "%".
        List<AxisValue> lableY = new ArrayList<>();

        for (int i = 0; i < products.verticalCoordinate.length; i++) {
            if (i == 0) {
                lableY.add(new AxisValue(0.0f).setLabel("0.0%"));
                lableY.add(new AxisValue(products.verticalCoordinate[i] / 2).setLabel(""));
                lableY.add(new AxisValue(products.verticalCoordinate[i]).setLabel(products.verticalCoordinate[i] + "%"));
                continue;
            }
            lableY.add(new AxisValue((products.verticalCoordinate[i] - products.verticalCoordinate[i - 1]) / 2 + products.verticalCoordinate[i - 1]).setLabel(""));
            lableY.add(new AxisValue(products.verticalCoordinate[i]).setLabel(products.verticalCoordinate[i] + "%"));
        }
        List<AxisValue> lableX = new ArrayList<>();

        // One X label per horizontal coordinate, at x equal to its index.
        for (int i = 0; i < products.horizontalCoordinate.length; i++) {
            lableX.add(new AxisValue(i).setLabel(products.horizontalCoordinate[i]));
        }

        List<Line> lines = new ArrayList<>();
        List<ProductRateLineBean> items = products.date;
        // Each series in products.date becomes a line whose points all start at y 0, one per rate;
        // updateChart later sets their real targets by the same indexes.
        for (int n = 0; n < items.size(); ++n) {
            List<PointValue> values = new ArrayList<>();
            ProductRateLineBean item = items.get(n);
            for (int i = 0; i < item.walletRates.size(); ++i) {
                values.add(new PointValue(i, (float) 0).setTarget(i, (float) 0));
            }
            Line line = new Line(values);

            // Types other than "stlc", "market" and "xbao" keep Line's default color.
            if (item.walletType.equals("stlc")) {
                line.setColor(0xFF4A82E1);
            } else if (item.walletType.equals("market")) {
                line.setColor(0xFF4A4A4A);
            } else if (item.walletType.equals("xbao")) {
                line.setColor(0xFFF5A623);
            }
            line.setCubic(false).setFilled(false).setHasPoints(false);
            line.setPointRadius(0);
            line.setHasLabels(true);
            line.setStrokeWidth(1);
            // labels are drawn with the points, so points stay on with a zero radius
            line.setHasPoints(true);
            lines.add(line);
        }

        chartData = new LineChartData(lines);
        chartData.setAxisXBottom(new Axis(lableX).setHasLines(false).setTextSize(11).setTypeface(AppEnvironment.boldFont));
        chartData.setAxisYLeft(new Axis(lableY).setHasLines(true).setHasSeparationLine(false).setMaxLabelChars(5).setTypeface(AppEnvironment.boldFont));

        chartData.setValueLabelTypeface(AppEnvironment.boldFont);
        chartView.setLineChartData(chartData);
        chartView.startDataAnimation(300);
        // Touch is off and automatic viewport calculation is off, so the viewport comes only from
        // updateChart.
        chartView.setValueTouchEnabled(false);
        chartView.setViewportCalculationEnabled(false);
        chartView.setZoomType(ZoomType.HORIZONTAL);
    }

    private void updateChart(ProductBean products) {
        List<ProductRateLineBean> proItems = products.date;
        float maxY = 0.0f;
        float minY = Float.MAX_VALUE;

        // Series k is matched to line k, and rate i to point i, as bindChart built them.
        for (int k = 0; k < proItems.size(); k++) {
            Line line = chartData.getLines().get(k);
            List<Float> rates = proItems.get(k).walletRates;

            for (int i = 0; i < rates.size(); ++i) {
                PointValue point = line.getValues().get(i);
                if (rates.get(i) > maxY) {
                    maxY = rates.get(i);
                }
                if (rates.get(i) < minY) {
                    minY = rates.get(i);
                }
                point.setTarget(point.getX(), rates.get(i));
                // Only the point at index 6 gets a label, the rate to two decimals in the default
                // locale plus "%", so 3.456 shows "3.46%"; every other point gets an empty label.
                if (i == 6)
                    point.setLabel(String.format(Locale.getDefault(), "%.2f", rates.get(i)) + "%");
                else point.setLabel("");
            }
        }

        String[] dateX = new String[products.horizontalCoordinate.length];
        // Each X axis label is overwritten with the coordinate at the same index, which bindChart
        // also used to create it.
        for (int i = 0; i < products.horizontalCoordinate.length; i++) {
            dateX[i] = products.horizontalCoordinate[i];
            final AxisValue axisLabel = chartData.getAxisXBottom().getValues().get(i);
            axisLabel.setLabel(dateX[i]);
        }

        products.verticalCoordinate[products.verticalCoordinate.length - 1].floatValue();

        // The bottom is pinned at 0 and the top sits 1.5 above the highest rate of all series, so
        // a highest rate of 4.2 gives 0 to 5.7; the right edge of 6.3 leaves room past x 6.
        Viewport viewport = new Viewport(0.0f, 1.5f + maxY, 6.3f, 0.0f);
        chartView.setMaximumViewport(viewport);
        chartView.setCurrentViewport(viewport);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_out:
                // Withdrawing needs a logged-in user, otherwise the login screen opens; depositing
                // opens the in/out screen without that check. Both open it for a result with
                // request code 2 and differ in the "_TYPE" mode passed.
                if (UserSession.isLoggedIn()) {
                    Bundle args = new Bundle();
                    args.putInt("_TYPE", BankChooseDialog.MODE_HIDDEN);
                    Navigator.startFragmentForResult(context, WalletInOutFragment.class, "", args, 2);
                } else {
                    Navigator.startLoginWithData(context, false, true);
                }
                break;
            case R.id.wallet_in:
                Bundle args = new Bundle();
                args.putInt("_TYPE", BankChooseDialog.MODE_SELECT);
                Navigator.startFragmentForResult(context, WalletInOutFragment.class, "", args, 2);
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Either of these two result codes reloads all data; any other result is ignored.
        if (resultCode == 32768) {
            loadData();
        } else if (resultCode == 2) {
            loadData();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed keeps the previous range, but the request below is still sent.
        switch (checkedId) {
            case R.id.rb_seven:
                range = "7";
                break;
            case R.id.rb_month:
                range = "30";
                break;
            case R.id.rb_thrid_month:
                range = "90";
                break;
            case R.id.rb_since:
                range = "all";
                break;
        }
        ApiRequests.getRateLine(productLoader, range, productCallback);
    }
}
