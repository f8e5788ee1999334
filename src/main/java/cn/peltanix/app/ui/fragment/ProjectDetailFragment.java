/*
 * Shows one investment project: its rate, term, limits, progress and timing in a list header, plus
 * a bottom buy button whose label, enabled state and countdown follow the project's state.
 * Arguments give an optional serialized project, an id and a title; initViews fills placeholders
 * and binds any project already present, then loadData requests the project by id and hands the
 * reply to a ProjectDetailCallback built with this fragment. Because that callback and the
 * listener helpers live outside the class, public static accessors expose the project, title,
 * countdown task, loaded flag and chosen views, and bindProject and updateBuyButtonOf re-run the
 * binding after a load. Taps go through one onClick that opens web pages, the calculator, the
 * purchase log or the invest screen, whose result can trigger a reload.
 */
package cn.peltanix.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.MessageResultBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.RateLineBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;
import cn.peltanix.app.view.CountDownView;
import cn.peltanix.app.view.IncreaseProgressBar;
import cn.peltanix.app.view.XImageView;
import cn.peltanix.app.view.XListView;
import cn.peltanix.app.view.XTextView;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.ProjectDetailCountDownListener;
import unnamed.ProjectDetailRefreshListener;
import unnamed.ProjectDetailSaleTimerFormatter;
import unnamed.ProjectDetailTimerFormatter;
import unnamed.ProjectDetailCallback;
import unnamed.ProjectListRenderer;
import unnamed.ToastUtils;
import unnamed.HeaderOnlyListAdapter;
import unnamed.Navigator;
import unnamed.InvestLogFragment;
import unnamed.UserSession;
import unnamed.ApiClient;
import unnamed.ApiRequests;

public class ProjectDetailFragment extends BaseActionbarFragment implements View.OnClickListener {

    private long projectId;
    private String detailTitle;
    private ProjectBean project;
    /**
     * Starts from the "_TYPE" argument but is overwritten with project.type each time
     * updateBuyButton runs with a project present.
     */
    private int projectType;
    /**
     * Chooses the loader in loadData: true only for the first request, cleared right after it is
     * issued.
     */
    private boolean firstLoad = true;

    /**
     * The first request goes through initialProjectLoader and every later one through
     * refreshProjectLoader.
     */
    private ApiClient<ProjectBean> initialProjectLoader, refreshProjectLoader;
    private ApiClient<String> textLoader, urlLoader;
    /**
     * Null until set from outside through setCountDownTask; updateBuyButton passes it to
     * startCountDown as it stands.
     */
    private CountDownView.CountDownTask countDownTask;

    private ImageView backImage;
    private TextView titleText;
    private CountDownView buyButton;
    private View calcButton, spareView;
    private XListView listView;
    private TextView rateText, rateTitleText, reduceDayText, leaveText, percentText, minLimitText, amountText, startTimeText,
            endTimeText, backTypeTitleText, backTypeText, startTimeAmountText, endTimeAmountText;
    private XTextView repaymentSourceText;
    private RelativeLayout centerContainer,bottomContainer;
    private IncreaseProgressBar progressBar;
    private ImageView finishedImage;
    private XImageView finishedStampImage;
    private View topLayout, bottomLayout;
    private TextView investDirectionText, activityContentText, addRateText;
    private View directionLayout;
    private RelativeLayout fromLayout;
    private TextView buyCountText;
    private ViewGroup buyCountLayout;


    /**
     * isFinished becomes true in updateBuyButton once project.status is above 2 and is not reset
     * anywhere in this class.
     */
    private boolean isFinished , subscribeFlag;
    /**
     * Read and written only through the static isLoaded and setLoaded accessors.
     */
    private boolean loaded;
    public List<RateLineBean> rateLines;

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        enableAutoLoad();
        initialProjectLoader = new ApiClient<ProjectBean>(context);
        refreshProjectLoader = new ApiClient<ProjectBean>(context);
        urlLoader = new ApiClient<String>(context);
        textLoader = new ApiClient<String>(context);
        project = (ProjectBean) arguments.getSerializable("_SER_DATA");
        projectId = project != null ? project.id : arguments.getLong("_ID", 0);
        projectType = arguments.getInt("_TYPE", 0);
        detailTitle = arguments.containsKey("_TITLE") ? arguments.getString("_TITLE") : (project == null ? "" : project.title);
    }

    /** Public so that the detail callback can set the action bar up again after a load. */
    @Override
    public void initArguments() {
        super.initArguments();
    }

    @Override
    public void initActionbar() {
        super.initActionbar();
        // The base action bar is hidden; the layout has its own title text and back image, and the
        // back tap is handled in onClick.
        setActionBarVisible(false);
    }

    @Override
    protected String getTitleText() {
        // Returns detailTitle, which setProjectTitle can replace after a load.
        return detailTitle;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_detail, container, false);
    }

    @Override
    protected void initViews(View contentView) {
        backImage = (ImageView) findView(R.id.iv_back_detail);
        titleText = (TextView) findView(R.id.tv_detail_title);
        listView = (XListView) findView(R.id.xListView);
        // Only pull-to-refresh is enabled; there is no paging of further rows.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        calcButton = findView(R.id.project_detail_calc1);
        buyButton = (CountDownView) findView(R.id.project_detail_right_now);
        buyButton.setOnCountDownListener(new ProjectDetailCountDownListener(this));

        // All detail content lives in this header; the list adapter is a HeaderOnlyListAdapter.
        View header = LayoutInflater.from(context).inflate(R.layout.fragment_project_detail_header, listView, false);
        listView.addHeaderView(header);
        listView.setAdapter(new HeaderOnlyListAdapter(context));
        // A transparent selector keeps taps on the header row from drawing a highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        rateText = (TextView) header.findViewById(R.id.project_detail_rate);
        rateTitleText = (TextView) header.findViewById(R.id.project_detail_rate_title);
        reduceDayText = (TextView) header.findViewById(R.id.project_detail_reduce_day);
        progressBar = (IncreaseProgressBar) header.findViewById(R.id.project_detail_process);
        leaveText = (TextView) header.findViewById(R.id.project_detail_leave);
        percentText = (TextView) header.findViewById(R.id.project_detail_percent);
        minLimitText = (TextView) header.findViewById(R.id.project_detail_min_limit);
        amountText = (TextView) header.findViewById(R.id.project_detail_amount);
        centerContainer = (RelativeLayout) header.findViewById(R.id.re_center);
        bottomContainer = (RelativeLayout) header.findViewById(R.id.re_bottom);
        startTimeText = (TextView) header.findViewById(R.id.project_detail_start_time);
        startTimeAmountText = (TextView) header.findViewById(R.id.project_detail_start_time_mount);
        endTimeText = (TextView) header.findViewById(R.id.project_detail_end_time);
        endTimeAmountText = (TextView) header.findViewById(R.id.project_detail_end_time_mount);

        backTypeTitleText = (TextView) header.findViewById(R.id.project_detail_back_type_title);
        backTypeText = (TextView) header.findViewById(R.id.project_detail_back_type);
        repaymentSourceText = (XTextView) header.findViewById(R.id.project_detail_repayment_source);
        investDirectionText = (TextView) header.findViewById(R.id.project_detail_invest_direction);
        activityContentText = (TextView) header.findViewById(R.id.project_detail_activity_content);
        finishedImage = (ImageView) header.findViewById(R.id.project_detail_finished);
        finishedStampImage = (XImageView) header.findViewById(R.id.project_detail_finished2);
        directionLayout = header.findViewById(R.id.project_detail_direction);
        fromLayout = (RelativeLayout) header.findViewById(R.id.project_detail_from);

        topLayout = header.findViewById(R.id.project_detail_top_layout);
        bottomLayout = header.findViewById(R.id.project_detail_bottom_layout);
        buyCountText = (TextView) header.findViewById(R.id.project_detail_buy_count);
        buyCountLayout = (ViewGroup) header.findViewById(R.id.project_detail_buy_count_layout);
        addRateText = (TextView) header.findViewById(R.id.tv_add_rate_detial);


        ((View) activityContentText.getParent()).setVisibility(View.GONE);
        listView.setXListViewListener(new ProjectDetailRefreshListener(this));


        // Placeholder amounts shown until a project is bound.
        minLimitText.setText("--元");
        amountText.setText("--元");
        leaveText.setText("剩余总额  --元");
        updateViews();
        titleText.setText(detailTitle);
        calcButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        directionLayout.setOnClickListener(this);
        fromLayout.setOnClickListener(this);
        buyCountLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        updateBuyButton();
    }

    /**
     * Branches are tested in a fixed order: pre-sale first, then status above 2 (finished, with
     * status 5 given its own label and stamp), then a start time later than the server-supplied
     * currentSystemTime, and otherwise open for purchase. For example, a project with status 3 and
     * a future startTime lands in the finished branch because that test comes first. The device
     * clock is not consulted.
     */
    private void updateBuyButton() {
        if (null != project) {

            projectType = project.type;
            // The same three type values hide bottomLayout in bindProjectDetails, so the two lists
            // must be changed together.
            if (110 == projectType || 109 == projectType || 104 == projectType) {
                // 这些类型的项目不显示计算器
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 5;
                params.rightMargin = 5;
                if (110 == projectType || 109 == projectType) {
                    WebPowerfulFragment chartPage = new WebPowerfulFragment();
                    Bundle args = new Bundle();
                    args.putString("_DATA", "https://wap.finance-app.example/AppBlock/pdetailchart/id/" + project.id);
                    args.putInt("_LOADING_COLOR", Color.WHITE);
                    chartPage.setArguments(args);
                }
                calcButton.setVisibility(View.GONE);
            }

    if (ProjectListRenderer.isPreSale(project)) {
                // The task passed here is whatever countDownTask holds at the time of the call.
                buyButton.startCountDown(countDownTask, false);
                // With canSubscribe 0 the button stays enabled and uses the sale formatter; any
                // other value disables it and uses the timer formatter. Both cases use a red
                // background and 18sp text.
                if (project.canSubscribe == 0) {
                    buyButton.setEnabled(true);
                    buyButton.setBackgroundResource(R.drawable.button_bg_red);
                    buyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    buyButton.setTextFormatter(new ProjectDetailSaleTimerFormatter(this));
                }else {
                    buyButton.setEnabled(false);
                    buyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    buyButton.setBackgroundResource(R.drawable.button_bg_red);
                    buyButton.setTextFormatter(new ProjectDetailTimerFormatter(this));

                }
                // Only the pre-sale branch enables these rows again; the other branches leave
                // their enabled state as it was.
                fromLayout.setEnabled(true);
                directionLayout.setEnabled(true);
                buyCountLayout.setEnabled(true);
                finishedStampImage.setVisibility(View.GONE);
                finishedImage.setImageResource(R.drawable.img_jindutiao1);
            } else if (project.status > 2) {
                isFinished = true ;
                finishedImage.setVisibility(View.VISIBLE);
                buyButton.setEnabled(false);

                if (project.status == 5) {
                    buyButton.setText("已还款");
                    finishedImage.setImageResource(R.drawable.img_jindutiao3);
                    finishedStampImage.setVisibility(View.VISIBLE);
                    finishedStampImage.setImageResource(R.drawable.img_yihuankuan);
                } else {
                    buyButton.setText("已满标");
                    finishedStampImage.setVisibility(View.GONE);
                    finishedImage.setImageResource(R.drawable.img_jindutiao3);
                }
            } else if (project.startTime > project.currentSystemTime) {
                buyButton.setEnabled(false);
                buyButton.setText("还未开抢");
                finishedImage.setBackgroundResource(R.drawable.img_jindutiao1);
                finishedStampImage.setVisibility(View.GONE);
            } else {
                buyButton.setText("立即购买");
                buyButton.setEnabled(true);
                finishedImage.setBackgroundResource(R.drawable.img_jindutiao2);
                finishedStampImage.setVisibility(View.GONE);

            }
        }
    }

    /**
     * bindPercent and bindProjectDetails dereference project without checking it, so this null
     * guard must stay in front of them.
     */
    private void updateViews() {
        if (null != project) {
            bindPercent();
            bindProjectDetails();
        }
    }

    /**
     * Fills every header field from project and switches the layout sections by project type.
     */
    private void bindProjectDetails() {
        if (project.userRaiseInterest > 0 ) {
            addRateText.setVisibility(View.VISIBLE);
            addRateText.setText("已加" + project.userRaiseInterest + "%");
            addRateText.setTextColor(0xFFE62022);
            addRateText.setBackgroundResource(R.drawable.addrate);

        }else {
            addRateText.setVisibility(View.GONE);

        }

        // Two decimals, so 8.5 shows as "8.50"; String.format applies the default locale.
        rateText.setText(String.format("%.2f", project.userInterest));

        rateTitleText.setText(project.interestDesc);
        reduceDayText.setText(project.duration + "天");
        minLimitText.setText(Html.fromHtml(String.format("<font color='#505452'>%s</font>元", project.moneyMin)));
        // The "#,###" pattern groups thousands and drops the fraction, so 1234567 becomes
        // "1,234,567".
        DecimalFormat formatter = new DecimalFormat("#,###");
        amountText.setText(Html.fromHtml(String.format("<font color='#505452'>%s</font>元", formatter.format(project.amount))));
        leaveText.setText(Html.fromHtml(String.format("剩余总额 <font color='#FD6721'>%s</font>元", formatter.format(project.able))));
        // Finished projects (status above 2) jump straight to their percent; open ones animate the
        // bar.
        if(project.status > 2){
            progressBar.setProgressWithOutAnim(project.percent);
        }else{
            progressBar.setProgress(project.percent);
        }
        investDirectionText.setText(project.investDirectionTitle);
        repaymentSourceText.setText(project.repaymentSourceTitle);

        if (null != project.pmList && !project.pmList.isEmpty()) {
            ((View) activityContentText.getParent()).setVisibility(View.VISIBLE);
            // Only the first promotion entry is shown, indented with two full-width spaces.
            activityContentText.setText(String.format("　　%s", project.pmList.get(0).summary));
            activityContentText.setOnClickListener(this);
        }
        // For types 110, 109 and 104 only the top layout stays visible; every other type shows
        // both layouts.
        if (110 == project.type || 109 == project.type
                || 104 == project.type) {
            bottomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
        }

        bottomContainer.setBackgroundColor(Color.TRANSPARENT);
        centerContainer.setBackgroundColor(Color.TRANSPARENT);

        // Falls back to project.getInterestType() when the server text is empty.
        CharSequence countInterestType = TextUtils.isEmpty(project.countInterestTypeText) ? project.getInterestType() : project.countInterestTypeText;
        startTimeText.setText("起息时间");

        startTimeAmountText.setText(String.format("%s", countInterestType)); // 起息时间
        endTimeText.setText("到期时间");
        endTimeAmountText.setText(String.format("%s", project.getEndTime()));// 到期时间

        CharSequence repayType = TextUtils.isEmpty(project.repaymentTypeText) ? project.getRepaymentType() : project.repaymentTypeText;
        // This label is fixed text and does not depend on the project.
        backTypeText.setText("一次性到期还本付息");
        backTypeTitleText.setText("还款方式");
    }


    /**
     * Shows the invested percentage with a literal percent sign, since "%%" in the format yields
     * "%". The number itself is formatted by ToastUtils.formatNumber.
     */
    private void bindPercent() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) percentText.getLayoutParams();
        double percent = project.percent;
        percentText.setText("已投" + String.format("%s%%",ToastUtils.formatNumber(percent)));
    }

    @Override
    public void loadData() {
        // firstLoad is cleared right after the request is issued, whatever its outcome, so every
        // later call, including pull-to-refresh, uses refreshProjectLoader. The reply is handled
        // by a new ProjectDetailCallback holding this fragment.
        ApiRequests.getProjectDetail(firstLoad ? initialProjectLoader : refreshProjectLoader, projectId, new ProjectDetailCallback(this));
        firstLoad = false;
    }

    @Override
    protected boolean onLoadMore() {
        // Only delegates to the base class.
        return super.onLoadMore();
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until a project is present.
        if (null == project) return;
        switch (v.getId()) {
            case R.id.project_detail_right_now:
                // During pre-sale this branch only sends logged-out users to login; otherwise it
                // opens the invest screen. The click event is recorded in both cases.
                if (ProjectListRenderer.isPreSale(project)) {
                    if (!UserSession.isLoggedIn()) {
                        Navigator.startLogin(context, false);
                    }
                } else {
                    openInvest();
                }
                StatisticBean.onEvent("11","1",project.id); // 统计点击按钮事件
                break;
            case R.id.project_detail_activity_content:
                StatisticBean.onEvent("9","1",project.id); // 统计点击活动事件
                // This listener is attached only when pmList is non-empty, so get(0) has an entry.
                MessageResultBean.MessageBean message = project.pmList.get(0);

                // A url of exactly "javascript:;" means the activity has no page, so nothing
                // opens.
                if (!"javascript:;".equals(message.url)){
                    Intent intent = new Intent(context,WebPowerfulFragment.class);
                    intent.putExtra("_TITLE",message.title);
                    // An empty url falls back to a page address built from the message id.
                    String body = TextUtils.isEmpty(message.url)? "http://img2.finance-cdn.example/app/mobile/activities/" + message.id:message.url;
                    intent.putExtra("_DATA", body);
                    startFragmentFromIntent(intent);
                }

                break;
            case R.id.project_detail_calc1:
                Navigator.startCounter(context, project);
                break;
            case R.id.project_detail_direction:
                // The page opens only when a direction title was bound, and the analytics events
                // fire only in that case.
                if (!TextUtils.isEmpty(project.investDirectionTitle)) {
                    StatisticBean.onEvent("7","1",project.id); // 统计点击投资方向事件
                    Intent intent = new Intent(context,WebPowerfulFragment.class);
                    intent.putExtra("_TITLE", "投资方向");
                    String detail = "https://admin.finance-app.example/admin.php/mobile/projectdescr/id/" + project.id + "/target/1";
                    intent.putExtra("_DATA", detail);
                    startFragmentFromIntent(intent);
                    MobclickAgent.onEvent(context, "project_detail", "查看详细");
                }
                break;
            case R.id.project_detail_from:
                // Same pattern as the direction row, using the repayment source title and its own
                // target in the page address.
                if (!TextUtils.isEmpty(project.repaymentSourceTitle)) {
                    StatisticBean.onEvent("8","1",project.id);
                    // 统计点击还款来源事件
                    Intent intent = new Intent(context,WebPowerfulFragment.class);
                    intent.putExtra("_TITLE", "还款来源");
                    String detail = "https://admin.finance-app.example/admin.php/mobile/projectdescr/id/" + project.id + "/target/2";
                    intent.putExtra("_DATA",detail);
                    startFragmentFromIntent(intent);
                    MobclickAgent.onEvent(context, "project_detail", "查看详细");
                }
                break;

            case R.id.project_detail_buy_count_layout:
                Bundle args = new Bundle();
                // The purchase log screen receives the project id under "_ID".
                args.putLong("_ID", project.id);
                Navigator.startStoneList(context, "购买记录", InvestLogFragment.class, args);
                break;

            case R.id.iv_back_detail:
                // activity may be null once the fragment is detached, hence the check.
                if (null != activity) {
                    activity.onBackPressed();
                }
                break;

            default: break;
        }
    }

    /**
     * Hands the whole project to InvestFragment under "_SER_DATA" and waits for a result with
     * request code 2.
     */
    private void openInvest() {
            Bundle args = new Bundle();
            args.putSerializable("_SER_DATA", project);
            Navigator.startFragmentForResult(context, InvestFragment.class, "", args, 2);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        if (resultCode == 2 ) {
            if (!ProjectListRenderer.isPlaceholder(project)) {
                loadData();
            }
        }else if(resultCode == 32768){
            loadData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the buy button's countdown once the fragment is destroyed.
        buyButton.stopCountDown();
    }

    /**
     * These static accessors let code outside the class read and replace private state and views
     * without instance getters.
     */
    public static CountDownView getBuyButton(ProjectDetailFragment f) {
        return f.buyButton;
    }

    public static View getRepaymentSourceLayout(ProjectDetailFragment f) {
        return f.fromLayout;
    }

    public static View getInvestDirectionLayout(ProjectDetailFragment f) {
        return f.directionLayout;
    }

    public static View getInvestRecordView(ProjectDetailFragment f) {
        return f.buyCountLayout;
    }

    public static TextView getInvestTimesView(ProjectDetailFragment f) {
        return f.buyCountText;
    }

    public static XListView getListView(ProjectDetailFragment f) {
        return f.listView;
    }

    public static CountDownView.CountDownTask getCountDownTask(ProjectDetailFragment f) {
        return f.countDownTask;
    }

    public static void setCountDownTask(ProjectDetailFragment f, CountDownView.CountDownTask task) {
        f.countDownTask = task;
    }

    public static ProjectBean getProject(ProjectDetailFragment f) {
        return f.project;
    }

    public static void setProject(ProjectDetailFragment f, ProjectBean project) {
        f.project = project;
    }

    public static String getProjectTitle(ProjectDetailFragment f) {
        return f.detailTitle;
    }

    public static void setProjectTitle(ProjectDetailFragment f, String title) {
        f.detailTitle = title;
    }

    /**
     * Re-binds the header from the current project; does nothing while it is null.
     */
    public static void bindProject(ProjectDetailFragment f) {
        f.updateViews();
    }

    /**
     * Re-evaluates the buy button and progress images for the current project.
     */
    public static void updateBuyButtonOf(ProjectDetailFragment f) {
        f.updateBuyButton();
    }

    public static boolean isLoaded(ProjectDetailFragment f) {
        return f.loaded;
    }

    public static void setLoaded(ProjectDetailFragment f, boolean loaded) {
        f.loaded = loaded;
    }

}
