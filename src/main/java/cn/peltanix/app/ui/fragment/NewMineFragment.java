/*
 * The fragment builds the account screen as a pull-to-refresh list: a header with balance figures
 * and menu entries, and a footer that opens customer-service chat. initData creates one API client
 * per request before initViews inflates the header and footer, sets the adapter and routes header
 * clicks to onClick. refreshUserInfo runs on resume, when the fragment is shown again and on pull
 * refresh. When logged in it requests account, user and config data through callback objects given
 * this fragment; when logged out it resets the header to placeholders. onDestroyView cancels the
 * outstanding clients.
 */
package cn.peltanix.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.bean.UserBean;
import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.view.XImageView;
import cn.peltanix.app.view.XListView;
import cn.peltanix.app.view.XTextView;

import com.appkefu.lib.interfaces.KFAPIs;

import unnamed.ApiClient;
import unnamed.AppConfigManager;
import unnamed.AppEnvironment;
import unnamed.Navigator;
import unnamed.InvestRecordFragment;
import unnamed.MessageCenterDBManager;
import unnamed.NewMineAccountCallback;
import unnamed.NewMineConfigListener;
import unnamed.NewMineListAdapter;
import unnamed.NewMineRefreshListener;
import unnamed.NewMineServiceClickListener;
import unnamed.NewMineUserInfoCallback;
import unnamed.NewMineVersionCallback;
import rx.Subscription;
import unnamed.SharedPrefs;
import unnamed.ApiRequests;
import unnamed.StoneDbHelper;
import unnamed.UserSession;

public class NewMineFragment extends BaseActionbarFragment implements View.OnClickListener {

	private static final String TAG = "MineFragment";
	private ApiClient<UserBean> userTask;
	private ApiClient<AccountInfoBean> accountInfoTask;
	private ApiClient<AssetsBean> assetsTask;
	private Subscription pendingTask;
	private XImageView avatarImage;
	private TextView phoneText;
	private TextView totalMoneyText;
	private TextView totalAddText;
	private TextView fastenMoneyText;
	private TextView fastenAddText;
	private TextView walletMoneyText;
	private TextView versionText;
	private SharedPrefs prefs = SharedPrefs.getDefault();

	private XTextView commonProblemView,feedbackView,kefuView,buyDetailView,
			myGiftView, settingView;
	private RelativeLayout userInfoLayout;
	private ImageView vipImage;

	private LinearLayout updateLayout, walletLayout, fastenLayout;

	private ApiClient<AppConfigBean> appConfigTask;
	private ApiClient<VersionBean> versionTask;
	private ApiClient.AsyncCallback<VersionBean> versionCallback;
	private XListView listView;
	private MessageCenterDBManager messageCenter;

	/**
	 * These static accessors give code outside the class the context and header views. Each
	 * returns the field as it stands, so the views are null until initViews has run.
	 */
	public static Context getFragmentContext(NewMineFragment fragment) {
		return fragment.context;
	}
	public static Context getHostContext(NewMineFragment fragment) {
		return fragment.context;
	}
	public static XImageView getAvatarImage(NewMineFragment fragment) {
		return fragment.avatarImage;
	}
	public static TextView getPhoneText(NewMineFragment fragment) {
		return fragment.phoneText;
	}
	public static TextView getTotalMoneyText(NewMineFragment fragment) {
		return fragment.totalMoneyText;
	}
	public static TextView getTotalAddText(NewMineFragment fragment) {
		return fragment.totalAddText;
	}
	public static TextView getFastenMoneyText(NewMineFragment fragment) {
		return fragment.fastenMoneyText;
	}
	public static TextView getFastenAddText(NewMineFragment fragment) {
		return fragment.fastenAddText;
	}
	public static TextView getWalletMoneyText(NewMineFragment fragment) {
		return fragment.walletMoneyText;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
        // One version callback is built here and reused by every checkForUpdate call; the false
        // flag is passed as given.
        versionCallback = new NewMineVersionCallback(this, false);
        // Only the version client is given a progress message ("checking for updates") and the
        // true flag; the other clients take just the context.
        versionTask = new ApiClient<>(context, "正在检查更新...", true);
		messageCenter = StoneDbHelper.getInstance().getMessageCenter();
		// Each request has its own client, so onDestroyView can cancel each one separately.
		accountInfoTask = new ApiClient<>(context);
		assetsTask = new ApiClient<>(context);
		userTask = new ApiClient<>(context);
		appConfigTask = new ApiClient<>(context);
	}

	@Override
	protected void onLazyLoad() {
		super.onLazyLoad();
		// The title is null and the screen draws its own header, so the back button and action bar
		// are hidden once the fragment first loads.
		setBackVisible(false);
		setActionBarVisible(false);
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The layout is not attached to the container here, because the base class places the
		// returned view itself.
		return inflater.inflate(R.layout.fragment_mine, container,false);
	}

	@Override
	protected void initViews(View view) {
		userInfoLayout = (RelativeLayout)findView(R.id.rl_user_info);
		phoneText = (TextView) findView(R.id.mine_ihpone);
		vipImage = (ImageView) findView(R.id.iv_vip);
		avatarImage = (XImageView) findView(R.id.mine_avatar_img_ticket);
        initActionbar();

		listView = (XListView) view.findViewById(R.id.xListView);

		listView.setBackgroundColor(getResources().getColor(R.color.main_color));
		// Pulls reach NewMineRefreshListener. refreshUserInfo calls stopRefresh on both branches
		// to end the refresh indicator.
		listView.setPullRefreshEnable(true);
		listView.setPullDownEnable(false);
		listView.setXListViewListener(new NewMineRefreshListener(this));

		LayoutInflater inflater = LayoutInflater.from(context);
		// 头部
		View header = inflater.inflate( R.layout.fragment_newmine_header, listView,  false);
		totalMoneyText = (TextView) header.findViewById(R.id.tv_total_money);
		totalAddText = (TextView) header.findViewById(R.id.tv_total_add);
		walletMoneyText = (TextView) header.findViewById(R.id.tv_wallet_money);
		fastenAddText = (TextView) header.findViewById(R.id.tv_fasten_add);
		fastenMoneyText = (TextView) header.findViewById(R.id.tv_fasten_money);
		commonProblemView = (XTextView) header.findViewById(R.id.program_common);
		settingView = (XTextView) header.findViewById(R.id.tv_setting);
		feedbackView = (XTextView)header.findViewById(R.id.tv_feedback);
		kefuView = (XTextView)header.findViewById(R.id.tv_kefu);
		updateLayout = (LinearLayout)header.findViewById(R.id.ll_update_layout);
		fastenLayout = (LinearLayout)header.findViewById(R.id.ll_fasten_money);
		walletLayout = (LinearLayout)header.findViewById(R.id.ll_wallet_money);
		buyDetailView = (XTextView) header.findViewById(R.id.ll_buy_detail);
		myGiftView = (XTextView) header.findViewById(R.id.ll_my_gift);
		// 当前版本
		versionText = (TextView) header.findViewById(R.id.ll_version);
		listView.addHeaderView(header);

		// 尾部
		View footerView = inflater.inflate(R.layout.fragment_mine_footer, listView, false);
        XImageView callIcon = (XImageView)footerView.findViewById(R.id.iv_call);
		// The whole footer is one click target, not only its call icon.
		footerView.setOnClickListener(new NewMineServiceClickListener(this));
		footerView.setBackgroundColor(getResources().getColor(R.color.color_fff7f9fb));
		listView.addFooterView(footerView);

		/** 设置适配器 **/
		NewMineListAdapter infoListAdapter = new NewMineListAdapter(this);
		listView.setAdapter(infoListAdapter);

		// 设置点击事件监听
		updateLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		buyDetailView.setOnClickListener(this);
		myGiftView.setOnClickListener(this);
		commonProblemView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		kefuView.setOnClickListener(this);
		fastenLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		UserSession.load();
		// 版本号
		versionText.setText("版本:V" + AppEnvironment.versionName);
	}

	@Override
	protected void onRefreshData() {
		// A pull refresh reloads the same data as resume, so every refresh path goes through
		// refreshUserInfo.
		refreshUserInfo();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only a change to visible reloads; hiding the fragment does nothing.
		if (!hidden) {
			refreshUserInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume also fires on return from screens that onClick opens, such as login, so the
		// header updates after the user signs in.
		refreshUserInfo();
	}

	/**
	 * 用户登录接口
	 */
	public void loginKefuVisitor() {
		// onClick calls this visitor login just before startKefuChat.
		KFAPIs.visitorLogin(context);
	}

	public void startKefuChat() {
		// The chat nickname is the session phone, so agents see which user opened the chat.
		KFAPIs.setTagNickname(UserSession.getPhone(), context);
		// The chat opens with a fixed workgroup id, title, greeting text and two avatar images.
		// The remaining flags and the null are passed as given.
		KFAPIs.startChat(context, "KEFU_WORKGROUP_ID", "微客服", "连接成功", false, 0,
				"http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/kefu-avatar.png",
				"http://203.0.113.10/PHP/XMPP/gyfd/chat/web/img/user-avatar.png", true, false, null);
	}

	/**
	 * The login state decides which branch runs. Logged in, it fires the account, user and config
	 * requests without waiting for them. Logged out, it writes "0.0" into every figure and shows
	 * the login/register prompt.
	 */
	private void refreshUserInfo() {
		if (UserSession.isLoggedIn()) {
			ApiRequests.getAccountInfo(accountInfoTask,
					new NewMineAccountCallback(this));
			ApiRequests.getUserAccount(userTask,
					new NewMineUserInfoCallback(this));
			// stopRefresh runs as soon as the requests are sent, not when they finish, so the
			// indicator ends before the new data arrives.
			listView.stopRefresh();
			AppConfigManager.fetchAppConfig(appConfigTask,new NewMineConfigListener(this));
		} else {
			// The placeholder branch also clears figures left over from an earlier session after
			// logout.
			listView.stopRefresh();
			avatarImage.setImageResource(R.drawable.icon_touxiang);
			phoneText.setText("登录/注册");
			totalMoneyText.setText("0.0");
			totalAddText.setText("0.0");
			fastenMoneyText.setText("0.0");
			fastenAddText.setText("0.0");
			walletMoneyText.setText("0.0");
		}
	}

	@Override
	public void onClick(View v) {
		// Most entries check the login state first and send a logged-out user to the login screen,
		// with false as the flag.
		switch (v.getId()) {
		case R.id.rl_user_info:
			if (UserSession.isLoggedIn()) {
				Navigator.startPersonal(context);
			} else {
				Navigator.startLogin(context, false);
			}
			break;
		// Settings opens the same personal screen as the user-info row.
		case R.id.tv_setting:
			if (UserSession.isLoggedIn()) {
				Navigator.startPersonal(context);
			} else {
				Navigator.startLogin(context, false);
			}

			break;
		// This entry's login check lives in openHoldingPage.
		case R.id.ll_fasten_money:
            openHoldingPage();
			break;
		case R.id.ll_wallet_money:
			if (UserSession.isLoggedIn()) {
				Navigator.startWalletIncome(context, "收益");
			} else {
				Navigator.startLogin(context, false);
			}

			break;
		// The purchase-detail entry opens the same wallet income screen, with the title "收益", as
		// the wallet entry.
		case R.id.ll_buy_detail:
			if (UserSession.isLoggedIn()) {
				Navigator.startWalletIncome(context, "收益");
			} else {
				Navigator.startLogin(context, false);
			}
			break;
		case R.id.ll_my_gift:
			if (UserSession.isLoggedIn()) {
				Navigator.startGiftIncome(context, "我的奖励");
			} else {
				Navigator.startLogin(context, false);
			}
			break;
		case R.id.program_common:
			// The help center is a fixed web page opened with the title "帮助中心".
			Navigator.openWebPageWithTitle(context,
					"https://h5.app.example/build/html/commonProblem/common_problem.html", "帮助中心");

			break;
		case R.id.tv_feedback:
			Navigator.startFeedback(context);
			break;
		case R.id.tv_kefu:
			if (UserSession.isLoggedIn()) {
		        // The visitor login runs before the chat is started.
		        loginKefuVisitor();
		        startKefuChat();
			} else {
				Navigator.startLogin(context, false);
			}
			break;
		case R.id.ll_update_layout:
			// The update check runs first, then the statistics event "56" with value "1" is
			// recorded.
			checkForUpdate();
			StatisticBean.onEvent("56", "1");
			break;
		}
	}

	private void openHoldingPage() {
		if (UserSession.isLoggedIn()) {
			// The holding list gets this fragment's own arguments, passed through unchanged.
			Navigator.startStoneList(
					context, "持有定期", InvestRecordFragment.class,
					getArguments());
		} else {
			Navigator.startLogin(context, false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The pending requests hold callbacks built with this fragment, and its views are gone
		// after onDestroyView, so the clients are cancelled here.
		appConfigTask.cancel();
		versionTask.cancel();
		userTask.cancel();
		accountInfoTask.cancel();
	}

	/**
	 * 检查新版本
	 */
	private void checkForUpdate() {
		// Each tap sends a new version request through the same client and reused callback.
		ApiRequests.getVersion(versionTask, versionCallback);
	}
}
