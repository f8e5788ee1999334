/*
 * Runs the home tab: a pull-to-refresh list whose header shows the wallet total, three gift
 * entries, instruction text and buy/withdraw buttons, with an InstructionAdapter below it. Loading
 * goes through the HomePresenter that createPresenter supplies. updateLoginViews asks it for each
 * data set, and the presenter answers through the HomeDataCallback methods, which store each bean
 * in a field and fill the header. onClick and onWithdrawClick read those stored beans, so a tap
 * before the matching callback has arrived falls back to a toast or another screen. Showing the
 * tab or resuming reloads the data, and each show posts a delayed HomepageBannerRunnable that the
 * next hide removes.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.ActivityPopupDetail;
import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.bean.BannerBean;
import cn.peltanix.app.bean.HomeTextInstructionBean;
import cn.peltanix.app.bean.InvitationBean;
import cn.peltanix.app.bean.LoyalBean;
import cn.peltanix.app.bean.MaxRateBean;
import cn.peltanix.app.bean.ProductRateLineBean;
import cn.peltanix.app.ui.fragment.base.MvpFragment;
import cn.peltanix.app.view.XListView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Pattern;

import unnamed.BankChooseDialog;
import unnamed.BindingUtil;
import unnamed.FragmentHomePageBinding;
import unnamed.HomeDataCallback;
import unnamed.HomepageBannerRunnable;
import unnamed.HomepageRefreshListener;
import unnamed.ActivityPopupHelper;
import unnamed.ApiClient;
import unnamed.BasePresenter;
import unnamed.HomePresenter;
import unnamed.InstructionAdapter;
import unnamed.InvitationDialog;
import unnamed.LoyalRateDialog;
import unnamed.Navigator;
import unnamed.NewhomePageHeader2Binding;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WalletDialog;

public class NewHomepageFragment extends MvpFragment implements View.OnClickListener, HomeDataCallback {

    /**
     * Delay before the runnable posted in onHiddenChanged runs: 4 * 1000 = 4000 ms.
     */
    private static final int REFRESH_DELAY_MS = 4 * 1000;

    private XListView listView;
    private LinearLayout listFooterLayout;

    private NewhomePageHeader2Binding headerBinding;
    private FragmentHomePageBinding binding;

    private TextView registerText1, registerText2, loyalText1, inviteText1, totalText, loyalText, inviteText2, homeBuyText;
    private TextView subInstructionText1, subInstructionText2, subInstructionText3, loginGiftText;
    private LinearLayout loginGiftLayout, bbinGiftLayout, inviteGiftLayout, ruleLayout, loginBuyLayout;
    private ImageView buyInImage, buyOutImage, headerImage;
    private RelativeLayout headerLayout, buyLayout, safeLayout;
    private Runnable refreshRunnable;
    private InstructionAdapter adapter;

    private AppConfigBean appConfig;
    private AssetsBean assets;
    private List<BankResultBean.BankBean> bankList;
    private InvitationBean invitation;
    private LoyalBean loyal;
    private MaxRateBean maxRate;
    private HomeTextInstructionBean homeInstruction;
    private ProductRateLineBean productRateLine;

    /**
     * Cleared by the first reloadOnShow. While it is still true, reloadOnShow skips loadData and
     * onResume skips reloading.
     */
    private boolean firstLoad = true;
    /**
     * True only until the end of the first onResume, so that call never reloads. Later resumes
     * reload only when the tab is visible and a show has already run.
     */
    private boolean firstResume = true;
    /**
     * Created together with the fragment, so it runs on the looper of the thread that constructed
     * it. It holds the runnable posted in onHiddenChanged.
     */
    private Handler bannerHandler = new Handler();

    private ApiClient<ActivityPopupDetail> popupLoader;
    private String cachedValue;

    /**
     * Overridable factory whose result createPresenter returns. The casts in updateLoginViews rely
     * on it producing a HomePresenter.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this, context);
    }

    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected void onArgumentsRead(Bundle args) {
        super.onArgumentsRead(args);
        // The ApiClient is kept in a field and handed to the popup helper together with the
        // context and type 1.
        popupLoader = new ApiClient<>(context);
        ActivityPopupHelper.showActivityPopup(context, 1, popupLoader);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, so the returned root is attached by whoever adds the
        // view, not here.
        binding = (FragmentHomePageBinding) BindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady(View view) {
        listView = (XListView) view.findViewById(R.id.xListView);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        // Only pull-down refresh is on. HomepageRefreshListener receives the gesture, and the
        // spinner is stopped later by onAssetsLoaded, onMessage or onLoadData.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new HomepageRefreshListener(this));

        listFooterLayout = (LinearLayout) view.findViewById(R.id.list_footer_layout);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The list is passed as parent only for layout params and the header is not attached here;
        // addHeaderView below places it at the top of the list.
        headerBinding = (NewhomePageHeader2Binding) BindingUtil.inflate(inflater, R.layout.fragment_newhome_page_header2, listView, false);
        // Data-binding click handlers in the header layout also go to onClick, alongside the eight
        // views wired by hand below.
        headerBinding.setClickListener(this);
        View headerView = headerBinding.getRoot();

        listView.addHeaderView(headerView);

        buyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_buy);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_header);
        safeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_protect_safe);
        loginBuyLayout = (LinearLayout) headerView.findViewById(R.id.home_login_buy);

        homeBuyText = (TextView) headerView.findViewById(R.id.home_buy);
        loginGiftText = (TextView) headerView.findViewById(R.id.tv_login_gift);

        inviteText2 = (TextView) headerView.findViewById(R.id.tv_invite2);
        inviteText1 = (TextView) headerView.findViewById(R.id.tv_invite1);
        loyalText = (TextView) headerView.findViewById(R.id.tv_loyal);
        registerText1 = (TextView) headerView.findViewById(R.id.tv_zhuce1);
        registerText2 = (TextView) headerView.findViewById(R.id.tv_zhuce2);
        loyalText1 = (TextView) headerView.findViewById(R.id.tv_loyal1);
        totalText = (TextView) headerView.findViewById(R.id.tv_total);

        subInstructionText1 = (TextView) headerView.findViewById(R.id.tv_sub_instruction1);
        subInstructionText2 = (TextView) headerView.findViewById(R.id.tv_sub_instruction2);
        subInstructionText3 = (TextView) headerView.findViewById(R.id.tv_sub_instruction3);

        loginGiftLayout = (LinearLayout) headerView.findViewById(R.id.ll_login_gift);
        bbinGiftLayout = (LinearLayout) headerView.findViewById(R.id.ll_bbin_gift);
        inviteGiftLayout = (LinearLayout) headerView.findViewById(R.id.ll_invite_gift);
        ruleLayout = (LinearLayout) headerView.findViewById(R.id.ll_rule);

        buyInImage = (ImageView) headerView.findViewById(R.id.iv_buy_int);
        headerImage = (ImageView) headerView.findViewById(R.id.imageView2);
        buyOutImage = (ImageView) headerView.findViewById(R.id.iv_buy_out);

        // Each of these ends in onClick, which dispatches on the view id.
        buyInImage.setOnClickListener(this);
        buyOutImage.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        inviteGiftLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        bbinGiftLayout.setOnClickListener(this);
        loginGiftLayout.setOnClickListener(this);

        // refreshList sets this adapter to mode 0 on every reload.
        adapter = new InstructionAdapter(context);
        listView.setAdapter(adapter);
    }

    private void showLoadMoreMode() {
        adapter.setMode(1);
        adapter.notifyDataSetChanged();
        listView.stopLoadMore();
    }

    @Override
    public void onLoadData() {
        // Same request round as a tab show, without touching firstLoad.
        updateLoginViews();
        // When logged out, loadAssets is not requested, so onAssetsLoaded, one of the places that
        // stop the refresh spinner, is not triggered by this round; the spinner is stopped here
        // instead.
        if (!UserSession.isLoggedIn()) {
            listView.stopRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // the home page's bar (MainActivity's, shared by the tabs): no title (getTitle), no back
            activity.setActionBarVisible(true);
            activity.setBackVisible(false);
            activity.setActionBarTitle(getTitle());
            // The reload comes before the runnable is posted. Each show creates a new runnable,
            // and the hide branch removes the last one posted so it cannot run while hidden.
            reloadOnShow();
            refreshRunnable = new HomepageBannerRunnable(this);
            bannerHandler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);
        } else {
            bannerHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * These static accessors take the fragment as an argument, letting code that holds a fragment
     * reach the private refreshList and bannerHandler.
     */
    public static void refreshFragment(NewHomepageFragment fragment) {
        fragment.refreshList();
    }


    public static Handler getHandler(NewHomepageFragment fragment) {
        return fragment.bannerHandler;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first onResume has firstResume true and does nothing. A later resume after
        // the tab has been shown (firstLoad false), while not hidden, calls reloadOnShow.
        if (!firstLoad && !firstResume && !isHidden()) {
            reloadOnShow();
        }
        firstResume = false;
    }

    /**
     * Runs on every show and on qualifying resumes. updateLoginViews always requests data, and for
     * a logged-in user loadData from the base class is added after the first call and the adapter
     * is reset. firstLoad is cleared whatever the login state.
     */
    private void reloadOnShow() {
        updateLoginViews();
        if (UserSession.isLoggedIn()) {
            if (!firstLoad) {
                loadData();
            }
            refreshList();
        }
        firstLoad = false;
    }

    private void refreshList() {
        // Mode 0 here, and the adapter is redrawn with its current data.
        adapter.setMode(0);
        adapter.notifyDataSetChanged();
        if (!UserSession.isLoggedIn()) {

        }
    }

    /**
     * Issues the presenter requests, then switches the header between its logged-in and logged-out
     * look. Results come back through the callbacks, which can overwrite texts set here, as
     * onAssetsLoaded does with totalText.
     */
    private void updateLoginViews() {
        // The presenter is cast to HomePresenter, which holds because createPresenter returns
        // createHomePresenter().
        if (UserSession.isLoggedIn()) {
            ((HomePresenter) presenter).loadAssets();
        }
        ((HomePresenter) presenter).loadHomeText();
        ((HomePresenter) presenter).loadProductRate();
        ((HomePresenter) presenter).loadInvitation();
        ((HomePresenter) presenter).loadLoyal();
        ((HomePresenter) presenter).loadBankList();
        ((HomePresenter) presenter).loadMaxRate();

        // When logged in, the buy buttons replace homeBuyText and registerText2 becomes the unit
        // "元" after the wallet total. When logged out, the register, invite and loyalty prefix
        // labels are shown again for onInstructionLoaded to fill.
        if (UserSession.isLoggedIn()) {
            loginBuyLayout.setVisibility(View.VISIBLE);
            homeBuyText.setVisibility(View.GONE);
            loginGiftText.setText("存钱罐");
            registerText1.setVisibility(View.GONE);
            registerText2.setText("元");
        } else {
            loginBuyLayout.setVisibility(View.GONE);
            homeBuyText.setVisibility(View.VISIBLE);
            inviteText1.setVisibility(View.VISIBLE);
            registerText1.setVisibility(View.VISIBLE);
            loyalText1.setVisibility(View.VISIBLE);
            loginGiftText.setText("注册有礼");
        }
    }

    @Override
    public void onAssetsLoaded(AssetsBean assets) {
        // Stored even when null, because onWithdrawClick and the wallet and loyalty dialogs read
        // this field.
        this.assets = assets;
        headerBinding.setAssets(assets);
        listView.stopRefresh();

        // Any missing value shows "0": null assets and a null walletTotle both take a "0" branch.
        // When logged out, totalText is left for onInstructionLoaded to set.
        if (UserSession.isLoggedIn()) {
            if (assets == null) {
                totalText.setText("0");
            } else if (assets.walletTotle != null) {
                totalText.setText(assets.walletTotle);
            } else {
                totalText.setText("0");
            }
        }
    }

    @Override
    public void onMessage(String message) {
        // Stops the spinner so that a refresh ending in a message does not stay open.
        listView.stopRefresh();
    }

    @Override
    public void onConfigLoaded(AppConfigBean config) {
        this.appConfig = config;
        // The root binding gets its click listener only once a config arrives, so its bound
        // handlers route to onClick from then on.
        binding.setClickListener(this);
        binding.setAppConfig(appConfig);
    }

    @Override
    public void onRateLineLoaded(ProductRateLineBean productRateLine) {
        this.productRateLine = productRateLine;
        headerBinding.setProductRateLine(productRateLine);
    }

    @Override
    public void onInvitationLoaded(InvitationBean invitation) {
        // Only stored here; the invite gift tap reads it.
        this.invitation = invitation;
    }

    @Override
    public void onLoyalLoaded(LoyalBean loyal) {
        this.loyal = loyal;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> banners) {

    }

    @Override
    public void onBanksLoaded(List<BankResultBean.BankBean> banks) {
        // Only stored here; onWithdrawClick needs a non-empty list.
        this.bankList = banks;
    }

    @Override
    public void onInstructionLoaded(HomeTextInstructionBean homeInstruction) {
        this.homeInstruction = homeInstruction;
        // A null result keeps homeInstruction null, which makes openInstruction show a retry
        // toast.
        if (homeInstruction == null) {
            return;
        }
        // msg1 and msg2 must be non-null here; only the bean itself is checked.
        subInstructionText1.setText(homeInstruction.msg1.info1);
        subInstructionText2.setText(homeInstruction.msg1.info2);
        subInstructionText3.setText(homeInstruction.msg1.info3);

        loyalText.setText(homeInstruction.msg2.loyalinfo2);
        inviteText2.setText(homeInstruction.msg2.inviteinfo2);

        // inviteinfo2 is split on as plain text (quoted), so regex characters in it such as "+"
        // are matched as they are. Trailing empty pieces are dropped: "邀请送100".split("100")
        // gives ["邀请送"] (length 1, label set), "100".split("100") gives [] (label emptied), but
        // "送100元".split("100") gives ["送", "元"] (length 2, label left as it was).
        String[] invitePieces = homeInstruction.msg2.inviteinfo1.split(Pattern.quote(homeInstruction.msg2.inviteinfo2));
        if (invitePieces.length <= 1) {
            inviteText1.setText(invitePieces.length == 0 ? "" : invitePieces[0]);
        }

        String[] loyalPieces = homeInstruction.msg2.loyalinfo1.split(Pattern.quote(homeInstruction.msg2.loyalinfo2));
        if (loyalPieces.length <= 1) {
            loyalText1.setText(loyalPieces.length == 0 ? "" : loyalPieces[0]);
        }

        // Worked example when logged out: loginrmbinfo1 "注册送100元" split on loginrmbinfo2 "100"
        // gives ["注册送", "元"]. registerText1 then reads "注册送", registerText2 reads "元" and
        // totalText shows "100". When logged in, the pieces are not used and the labels keep what
        // updateLoginViews set.
        String[] registerPieces = homeInstruction.msg2.loginrmbinfo1.split(Pattern.quote(homeInstruction.msg2.loginrmbinfo2));

        if (!UserSession.isLoggedIn()) {
            if (registerPieces.length <= 1) {
                registerText1.setText(registerPieces.length == 0 ? "" : registerPieces[0]);
                registerText2.setText("");
            } else {
                registerText1.setText(registerPieces[0]);
                registerText2.setText(registerPieces[1]);
            }
            totalText.setText(homeInstruction.msg2.loginrmbinfo2);
        }

        // Needs msg3 to hold at least one element. The title and subtitle of its first entry are
        // saved under fixed keys for use outside this fragment.
        SharedPrefs prefs = SharedPrefs.getDefault();
        prefs.put("TEXTLOGINTITLE", homeInstruction.msg3.get(0).loginstrmain);
        prefs.put("TEXTLOGINSUB", homeInstruction.msg3.get(0).loginstrsub);
    }

    @Override
    public void onMaxRateLoaded(MaxRateBean maxRate) {
        // Only stored here; the loyalty and invite taps need its summary.
        this.maxRate = maxRate;
    }

    @Override
    public void onError(String message) {

    }

    /**
     * useType is 1, 2 or 3, passed by the three gift taps in onClick, and msg3 is passed on whole.
     */
    public void openInstruction(int useType) {
        if (homeInstruction == null) {
            ToastUtils.show("请稍后再试");
        } else {
            Navigator.startLoginWithTextBeans(context, useType, homeInstruction.msg3);
        }
    }

    @Override
    public void onClick(View view) {
        // Most branches log a MobclickAgent event after acting. Early returns, such as the
        // missing-maxRate toast and the logged-out withdraw tap, log none.
        switch (view.getId()) {
            case R.id.rl_home_header:
                Navigator.openWebPageWithTitle(context, "https://h5.finance.example/build/html/projectInfo/safe.html", "安全保障");
                MobclickAgent.onEvent(context, "homeTop", "安全保障");
                break;
            case R.id.ll_login_gift:
                if (UserSession.isLoggedIn()) {
                    WalletDialog walletDialog = new WalletDialog(context, 5);
                    walletDialog.setAssets(assets);
                    walletDialog.show();
                    MobclickAgent.onEvent(context, "homeBut0In", "登录8888按键");
                } else {
                    openInstruction(1);
                    MobclickAgent.onEvent(context, "homeBut0", "未登录8888按键");
                }
                break;
            case R.id.ll_bbin_gift:
                if (UserSession.isLoggedIn()) {
                    // maxRate is checked because its summary is read. loyal, assets and
                    // productRateLine go to the dialog as they are, possibly null.
                    if (maxRate == null) {
                        ToastUtils.show("获取数据中请稍后点击...");
                        return;
                    }
                    LoyalRateDialog loyalRateDialog = new LoyalRateDialog(context, 5);
                    loyalRateDialog.setData(loyal, assets, productRateLine, maxRate.summary);
                    loyalRateDialog.show();
                    MobclickAgent.onEvent(context, "homeBut1In", "登录忠诚奖励");
                } else {
                    openInstruction(2);
                    MobclickAgent.onEvent(context, "homeBut1", "未登录忠诚奖励");
                }
                break;
            case R.id.ll_invite_gift:
                if (UserSession.isLoggedIn()) {
                    // Without loaded data, or with zero invitations, the user goes to the
                    // invite-friends screen with their phone number. The same event name is logged
                    // on both paths.
                    if (invitation == null || invitation.invitationCount <= 0 || maxRate == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PHONENUM", UserSession.getPhone());
                        Navigator.startFragment(context, InviteFriendFragment.class, "邀请好友", bundle);
                        MobclickAgent.onEvent(context, "homeBut2In", "登录邀请好友");
                        return;
                    }
                    InvitationDialog invitationDialog = new InvitationDialog(context, 1);
                    invitationDialog.setData(invitation, productRateLine, maxRate.summary);
                    invitationDialog.show();
                    MobclickAgent.onEvent(context, "homeBut2In", "登录邀请好友");
                } else {
                    MobclickAgent.onEvent(context, "homeBut", "未登录邀请好友");
                    openInstruction(3);
                }
                break;
            case R.id.ll_rule:
                Navigator.openWebPageWithTitle(context, "https://h5.finance.example/build/html/rulePlatform/index.html", "平台规则");
                MobclickAgent.onEvent(context, "homeH", "平台规则");
                break;
            case R.id.iv_buy_out:
                // Logged-out withdraw taps go to login without an analytics event.
                if (!UserSession.isLoggedIn()) {
                    Navigator.startLoginWithData(context, false, true);
                    return;
                }
                onWithdrawClick();
                break;
            // Both deposit entries open the same screen with MODE_SELECT and request code 2 and
            // differ only in the event logged. No login check happens here.
            case R.id.iv_buy_int: {
                Bundle args = new Bundle();
                args.putInt("_TYPE", BankChooseDialog.MODE_SELECT);
                Navigator.startFragmentForResult(context, WalletInOutFragment.class, "", args, 2);
                MobclickAgent.onEvent(context, "homeFundIn", "登录转入");
            }
            break;
            case R.id.home_buy: {
                Bundle args = new Bundle();
                args.putInt("_TYPE", BankChooseDialog.MODE_SELECT);
                Navigator.startFragmentForResult(context, WalletInOutFragment.class, "", args, 2);
                MobclickAgent.onEvent(context, "homeFundIn0", "未登录转入");
            }
            break;
        }
    }

    /**
     * The checks run in order: a balance must be present and above 0.01, then the bank list must
     * be non-empty. Example: walletTotle "0.01" parses to 0.01 and gets the first toast, while
     * "0.02" passes. Only then is the transfer screen opened with MODE_HIDDEN, title "转出" and
     * request code 2.
     */
    private void onWithdrawClick() {
        if (assets == null || assets.walletTotle == null || Double.parseDouble(assets.walletTotle) <= 0.01) {
            Toast toast = Toast.makeText(context, "壕！你有钱吗就取钱~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (bankList == null || bankList.size() <= 0) {
            Toast toast = Toast.makeText(context, "为了确定是您本人操作\n请先选择存钱操作绑定您的银行卡", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Bundle args = new Bundle();
            args.putInt("_TYPE", BankChooseDialog.MODE_HIDDEN);
            Navigator.startFragmentForResult(context, WalletInOutFragment.class, "转出", args, 2);
            MobclickAgent.onEvent(context, "homeFundOut", "登录转出");
        }
    }
}
