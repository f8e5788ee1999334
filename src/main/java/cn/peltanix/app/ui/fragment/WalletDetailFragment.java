/*
 * Shows the detail page for a wallet entry: the content is a list header with a rate, a
 * description row, a seven-point rate chart and an invest button, so it scrolls and pulls to
 * refresh with the list. onArgumentsRead takes the project, id and title from the arguments, and
 * onViewReady builds the views, prepares a placeholder chart and binds whatever project was
 * passed. onLoadData fetches only for id -1: the project request rebinds the header through
 * bindHeader, and the rate request fills rateLines and moves the chart points through updateChart.
 * Taps on the invest button either send a logged-out user to login or open the wallet in/out
 * screen.
 */
package cn.peltanix.app.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProductBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.RateLineBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.view.CountDownView;
import cn.peltanix.app.view.LinearLayoutForListView;
import cn.peltanix.app.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import unnamed.ApiClient;
import unnamed.AppEnvironment;
import unnamed.BankChooseDialog;
import unnamed.Navigator;
import unnamed.ProjectListRenderer;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.HeaderOnlyListAdapter;
import unnamed.WalletDetailCountDownListener;
import unnamed.WalletDetailRefreshListener;
import unnamed.ApiRequests;

import cn.peltanix.app.net.task.ExecResult;

import com.luki.x.task.AsyncResult;

public class WalletDetailFragment extends BaseActionbarFragment implements View.OnClickListener {
    /**
     * The invest button is a countdown view; getCountDownView hands it to code outside the
     * fragment, which cannot read the private field.
     */
    private CountDownView investButton;

    private ProjectBean project;
    /**
     * Comes from the passed project when there is one, otherwise from "_ID" with 0 as the default;
     * onLoadData requests data only when it is -1.
     */
    private long projectId;
    private String title;
    private ApiClient<ProjectBean> projectCache;
    private ApiClient<ProjectBean> projectLoader;
    private ApiClient<ProductBean> rateLineLoader;

    private TextView startTimeText;
    private TextView rateText;
    private TextView rateTitleText;
    private LineChartView chartView;
    private LinearLayoutForListView itemListView;
    /**
     * Stays null until the rate request succeeds; bindHeader uses null to keep the chart progress
     * overlay showing.
     */
    public List<RateLineBean> rateLines;
    private LineChartData chartData;
    private ViewGroup chartProgressLayout;
    private LinearLayout topLayout;

    private boolean autoRefresh = true;
    private XListView listView;

    public static CountDownView getCountDownView(WalletDetailFragment fragment) {
        return fragment.investButton;
    }

    @Override
    protected void onArgumentsRead(Bundle bundle) {
        super.onArgumentsRead(bundle);
        // The loading state shown here is cleared in the project request's handleResult in
        // onLoadData.
        showLoading();

        rateLineLoader = new ApiClient<>(context);
        projectCache = new ApiClient<>(context);
        projectLoader = new ApiClient<>(context);

        // A serialized project wins over "_ID": its id and title are used. A "_TITLE" argument
        // still overrides the title, and with neither the title is an empty string.
        project = (ProjectBean) bundle.getSerializable("_SER_DATA");
        projectId = project != null ? project.id : bundle.getLong("_ID", 0);

        if (bundle.containsKey("_TITLE")) {
            title = bundle.getString("_TITLE");
        } else {
            title = project == null ? "" : project.title;
        }
    }

    @Override
    protected String getTitle() {
        return title;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_detail, container, false);
    }

    @Override
    protected void onViewReady(View fragmentView) {
        listView = (XListView) findView(R.id.xListView);
        // Pulling down to refresh is on and loading more is off, because the page has no items to
        // page through.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        findView(R.id.project_detail_calc1).setVisibility(View.GONE);
        investButton = (CountDownView) findView(R.id.project_detail_right_now);
        investButton.setOnCountDownListener(new WalletDetailCountDownListener(this));
        investButton.setOnClickListener(this);
        // The detail layout is added as a list header rather than as the list body, so
        // pull-to-refresh and scrolling act on it.
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_wallet_detail, listView, false);
        listView.addHeaderView(headerView);
        listView.setAdapter(new HeaderOnlyListAdapter(context));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        topLayout = headerView.findViewById(R.id.ll_top);
        rateText = headerView.findViewById(R.id.project_detail_rate);
        rateTitleText = headerView.findViewById(R.id.project_detail_rate_title);
        startTimeText = headerView.findViewById(R.id.project_detail_start_time);
        itemListView = headerView.findViewById(R.id.project_detail_linear_layout_for_list_view);
        chartView = headerView.findViewById(R.id.project_detail_chart);
        chartView.setZoomEnabled(false);
        chartView.setValueSelectionEnabled(true);
        chartProgressLayout = headerView.findViewById(R.id.project_detail_chart_progress_layout);
        // Must run after chartView is found and before any updateChart, which reuses the line and
        // axis values that initChart creates.
        initChart();
        headerView.findViewById(R.id.tv_add_rate_detial).setVisibility(View.GONE);

        listView.setXListViewListener(new WalletDetailRefreshListener(this));

        // With a project passed in the arguments this binds it at once; without one it does
        // nothing until the project request returns.
        bindHeader();
        setupInvestButton();
    }


    /**
     * Only projects that ProjectListRenderer.isPlaceholder accepts open the in/out screen. Others do
     * nothing here.
     */
    private void openWalletInOut() {
        if (ProjectListRenderer.isPlaceholder(project)) {
            Bundle args = new Bundle();
            args.putBoolean("_DATA", true);
            args.putInt("_TYPE", BankChooseDialog.MODE_SELECT);
            Navigator.startFragment(context, WalletInOutFragment.class, "", args);
        }
    }

    private void setupInvestButton() {
        investButton.setEnabled(true);
        investButton.setText("立即投资");
    }

    /**
     * Does nothing when project is null. The wallet section is filled only for projects that
     * ProjectListRenderer.isPlaceholder accepts.
     */
    private void bindHeader() {
        if (project != null) {
            // String.format without a locale uses the default locale, so 4.5 shows as "4.50".
            rateText.setText(String.format("%.2f", project.userInterest));
            rateTitleText.setText(project.interestDesc);
            if (ProjectListRenderer.isPlaceholder(project)) {
                topLayout.setVisibility(View.VISIBLE);
                startTimeText.setText(project.countInterestTypeText);
                // TextView.setTextSize(float) takes scaled pixels, while the 14 dp of extra line
                // spacing is first converted to pixels.
                startTimeText.setTextSize(12);
                startTimeText.setLineSpacing(ToastUtils.dpToPx(context, 14.0f), 1.0f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                // The info list holds a single row with the wallet name and description and no
                // click listener.
                List<InfoItem> items = new ArrayList<>();
                InfoItem walletName = new InfoItem();
                walletName.title = project.walletName;
                walletName.desc = project.walletDesc;
                items.add(walletName);
                InfoAdapter adapter = new InfoAdapter(items);
                itemListView.setAdapter(adapter);

                // If the rate request finished before this rebind, the overlay is hidden;
                // otherwise it waits for the rate callback to hide it.
                if (rateLines == null) {
                    chartProgressLayout.setVisibility(View.VISIBLE);
                } else {
                    chartProgressLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoadData() {
        autoRefresh = false;
        // Any other id sends no request, so the header keeps only what the arguments supplied.
        if (projectId == -1) {
            // the wallet entry (id -1) is served as a project: it fills the header and arms the invest button
            ApiRequests.getProjectDetail(projectLoader, projectId, new ApiClient.AsyncCallback<ProjectBean>() {
                @Override
                public void onSuccess(ProjectBean bean) {
                    project = bean;
                    bindHeader();
                }

                @Override
                public void handleResult(AsyncResult<ExecResult<ProjectBean>> result) {
                    // The overlay and the pull-refresh indicator are cleared after the base
                    // handling without checking whether the request succeeded.
                    super.handleResult(result);
                    hideLoading();
                    listView.stopRefresh();
                }
            });
            // the wallet's daily rates of the last 7 days, as the wallet overview gets them, draw the chart
            ApiRequests.getRateLine(rateLineLoader, "7", new ApiClient.AsyncCallback<ProductBean>() {
                @Override
                public void onSuccess(ProductBean bean) {
                    // One RateLineBean is built per horizontal label, pairing label i with rate i
                    // of the first series in bean.date; labels {"a","b"} with rates {3.1, 3.2}
                    // give two beans. Other series are ignored.
                    List<RateLineBean> lines = new ArrayList<>();
                    for (int i = 0; i < bean.horizontalCoordinate.length; i++) {
                        RateLineBean line = new RateLineBean();
                        line.addTime = bean.horizontalCoordinate[i];
                        line.rate = bean.date.get(0).walletRates.get(i);
                        lines.add(line);
                    }
                    // rateLines is set before updateChart because updateChart reads it by index.
                    rateLines = lines;
                    updateChart();
                    chartProgressLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // The fragment adds no back handling of its own and returns whatever the base class
        // decided.
        if (super.handleBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Adapts a fixed list of InfoItem rows for the description list in the header; item ids are
     * all 0.
     */
    class InfoAdapter extends BaseAdapter {
        private final List<InfoItem> items;

        @Override
        public Object getItem(int i) {
            return getInfo(i);
        }

        InfoAdapter(List<InfoItem> items) {
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        public InfoItem getInfo(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // New rows are inflated and tagged with their holder; reused rows read the holder back
            // from the tag instead of finding their views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.fragment_project_detail_item, container, false);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.titleView = convertView.findViewById(R.id.project_detail_item_title);
                holder.descView = convertView.findViewById(R.id.project_detail_item_desc);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(getInfo(position).title);
            holder.descView.setText(getInfo(position).desc);
            // The listener may be null, as it is for the wallet row bindHeader creates.
            convertView.setOnClickListener(getInfo(position).listener);
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            TextView descView;
        }

    }

    /**
     * Plain holder for one description row; the private constructor can still be called from the
     * enclosing fragment.
     */
    static class InfoItem {
        String title;
        CharSequence desc;
        View.OnClickListener listener;

        private InfoItem() {
        }
    }

    /**
     * Seven placeholder points at y 0, each labelled "-/-", give the chart its shape before data
     * arrives; updateChart later moves these same points with setTarget. Automatic viewport
     * calculation is turned off, so updateChart sets the viewport itself.
     */
    private void initChart() {
        List<PointValue> values = new ArrayList<>();
        List<AxisValue> lableX = new ArrayList<>();
        for (int i = 0; i < 7; ++i) {
            values.add(new PointValue(i, (float) 0).setTarget(i, (float) 0));
            lableX.add(new AxisValue(i).setLabel("-/-"));
        }
        Line line = new Line(values);
        line.setColor(0xffff0000).setCubic(true).setFilled(true).setHasPoints(true);
        line.setPointRadius(2);
        // Labels show only for the selected point, and onViewReady enables value selection, so
        // tapping a point shows its date and rate.
        line.setHasLabelsOnlyForSelected(true);

        line.setStrokeWidth(2);

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        chartData = new LineChartData(lines);
        chartData.setAxisXBottom(new Axis(lableX).setHasLines(true).setTypeface(AppEnvironment.boldFont));
        chartData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(5).setTypeface(AppEnvironment.boldFont));
        chartData.setValueLabelTypeface(AppEnvironment.boldFont);
        chartView.setLineChartData(chartData);
        chartView.startDataAnimation(300);
        chartView.setInteractive(true);
        chartView.setValueTouchEnabled(true);
        chartView.setViewportCalculationEnabled(false);
        chartView.setZoomType(ZoomType.HORIZONTAL);
    }

    private void updateChart() {
        float maxY = 0.0f;
        float minY = Float.MAX_VALUE;

        Line line = chartData.getLines().get(0);
        String[] dates = new String[7];

        // The loop runs over the seven points made by initChart and reads rateLines at the same
        // index, so rateLines needs at least seven entries.
        for (int i = 0, size = line.getValues().size(); i < size; ++i) {
            PointValue point = line.getValues().get(i);
            RateLineBean rateBean = rateLines.get(i);

            String labelDate = rateBean.addTime;
            // The first five characters are dropped from longer values, so a 10-character addTime
            // keeps its last 5; values of 5 characters or fewer are kept whole.
            if (labelDate != null && labelDate.length() > 5) {
                labelDate = labelDate.substring(5, rateBean.addTime.length());
            }
            dates[i] = labelDate;
            if (rateBean.rate > maxY) {
                maxY = rateBean.rate;
            }
            if (rateBean.rate < minY) {
                minY = rateBean.rate;
            }
            // setTarget only records the new height; startDataAnimation at the end moves every
            // point from its current value to its target.
            point.setTarget(point.getX(), rateBean.rate);
            point.setLabel(labelDate + "\r\n年化利率：" + String.format(Locale.getDefault(), "%.2f", rateBean.rate));
            final AxisValue axisLabel = chartData.getAxisXBottom().getValues().get(i);
            axisLabel.setLabel(labelDate);
        }
        // The top sits 0.5 above the highest rate and the bottom 1 below the lowest; rates from
        // 3.2 to 3.8 give a range of 2.2 to 4.3. The right edge of 6.3 keeps the last point, at x
        // 6, inside. Setting both the maximum and current viewport stops scrolling outside it.
        Viewport viewport = new Viewport(0.0f, 0.5f + maxY, 6.3f, minY - 1);
        chartView.setMaximumViewport(viewport);
        chartView.setCurrentViewport(viewport);
        chartView.startDataAnimation(300);
    }


    @Override
    public void onClick(View v) {
        // Taps do nothing until a project has been bound.
        if (project == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.project_detail_right_now:
                if (project != null) {
                    // For a pre-sale project a logged-out user is sent to login; any other project
                    // goes through openWalletInOut, which itself acts only for projects
                    // isPlaceholder accepts.
                    if (ProjectListRenderer.isPreSale(project)) {
                        if (UserSession.isLoggedIn()) {
                        } else {
                            Navigator.startLogin(context, false);
                        }
                    } else {
                        openWalletInOut();
                    }

                    // The statistic event is recorded with the project id after either branch.
                    StatisticBean.onEvent("11", "1", project.id);
                }
                break;
            default:
                break;
        }
    }
}
