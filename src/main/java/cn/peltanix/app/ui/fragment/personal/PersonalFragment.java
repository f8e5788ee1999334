/*
 * Builds the settings tab: a pull-to-refresh list whose header holds the avatar, a
 * gesture-password checkbox, a logout button and a horizontal strip of bank cards. initData
 * creates the loaders before initViews inflates the header, and loadData sends the account and
 * bank-card requests with callbacks built from this fragment. The static accessors let code
 * outside the class reach the private fields and updateBankCardViews, and bankCards is public, so
 * the strip is redrawn from whatever list was last stored there. firstLoad sends the first
 * bank-card request through the loader built with the extra true flag and every later one through
 * bankListLoader.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.bean.BankResultBean.BankBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.view.SmoothScrollView;
import cn.peltanix.app.view.XImageView;
import cn.peltanix.app.view.XListView;

import java.util.List;

import unnamed.BankCardAdapter;
import unnamed.ListRefreshListener;
import unnamed.PersonalAccountCallback;
import unnamed.PersonalBankListCallback;
import unnamed.BankCardLongClickListener;
import unnamed.AvatarCallback;
import unnamed.AvatarPicker;
import unnamed.LogoutClickListener;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;
import unnamed.MessageDialog;
import unnamed.BindingUtil;
import unnamed.Navigator;
import unnamed.PersonalHeaderBinding;
import unnamed.ApiClient;
import unnamed.ApiRequests;

/**
 * 个人的Tab类
 */
public class PersonalFragment extends BaseActionbarFragment implements View.OnClickListener {

	/** 帐户信息的获取Loader */
	private ApiClient<AccountInfoBean> accountInfoLoader;

	/** 缓存的银行卡列表获取Loader */
	private ApiClient<List<BankBean>> cachedBankListLoader;

	/** 银行卡列表的获取Loader */
	private ApiClient<List<BankBean>> bankListLoader;

	/**
	 * Written only through the static setAccountInfo.
	 */
	private AccountInfoBean accountInfo;

	/** 是否为首次加载 */
	private boolean firstLoad = true;

	/** 头像选项的弹出框 */
	private AvatarPicker avatarDialog;

	/** 用户头像 */
	private XImageView avatarView;

	/** 列表头部的绑定类 */
	private PersonalHeaderBinding headerBinding;

	/** 用户设置项的列表 */
	private XListView listView;

	/**
	 * Source for updateBankCardViews; null or empty hides the whole strip.
	 */
	public List<BankBean> bankCards;

	/** 银行卡列表的滚动视图 */
	private SmoothScrollView cardScrollView;

	private ApiClient<String> stringLoader;

	private SharedPrefs preferences;

	private ApiClient<Integer> countLoader;

	// 手势密码的CheckBox
	private CheckBox gesturePwdCheckBox;

	/** 保存帐户信息bean类 */
	public static AccountInfoBean setAccountInfo(PersonalFragment personalFragment, AccountInfoBean accountInfoBean) {
		personalFragment.accountInfo = accountInfoBean;
		return accountInfoBean;
	}

	/** 获取列表头部的绑定类 */
	public static PersonalHeaderBinding getHeaderBinding(PersonalFragment personalFragment) {
		return personalFragment.headerBinding;
	}

	/** 获取用户头像的View */
	public static XImageView getAvatarView(PersonalFragment personalFragment) {
		return personalFragment.avatarView;
	}

	/** 获取整个列表 */
	public static XListView getListView(PersonalFragment personalFragment) {
		return personalFragment.listView;
	}

	/** 刷新银行卡列表的显示 */
	public static void updateBankCardViewsOf(PersonalFragment fragment) {
		fragment.updateBankCardViews();
	}

	/** 获取返回String的Loader */
	public static ApiClient getStringLoader(PersonalFragment fragment) {
		return fragment.stringLoader;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// 加载帐户信息的Loader
		accountInfoLoader = new ApiClient<AccountInfoBean>(context);

		// 加载缓存的银行卡信息的Loader
		cachedBankListLoader = new ApiClient<List<BankBean>>(context, true);

		stringLoader = new ApiClient<String>(context);

		// 加载新的银行卡信息的Loader
		bankListLoader = new ApiClient<List<BankBean>>(context);

		countLoader = new ApiClient<Integer>(context);

		// 本地偏好设置
		preferences = SharedPrefs.getDefault();

	}

	@Override
	protected String getTitle() {
		return "设置";
	}

	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads only once loadData has run and cleared firstLoad; a show event before that does
		// nothing.
		if (!firstLoad && !hidden) {
			loadData();
		}
	}

	@Override
	public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_personal, container, false);
	}

	@Override
	protected void initViews(final View fragmentView) {
		listView = (XListView) findView(R.id.xListView);
		// The header is inflated against listView without attaching, so it gets list layout
		// params, and addHeaderView runs before setAdapter, which older ListView versions require.
		headerBinding = (PersonalHeaderBinding) BindingUtil.inflate(LayoutInflater.from(context),
				R.layout.fragment_personal_header, listView, false);
		final View headerView = headerBinding
				.getRoot();
		avatarView = (XImageView) headerView.findViewById(R.id.personal_avatar);
		headerView.findViewById(R.id.personal_avatar_layout).setOnClickListener(this);
		headerView.findViewById(R.id.personal_exit).setOnClickListener(this);
		gesturePwdCheckBox = (CheckBox) headerView.findViewById(R.id.personal_gesture_pwd);
		cardScrollView = (SmoothScrollView) headerView.findViewById(R.id.personal_card_list);
		gesturePwdCheckBox.setOnClickListener(this);
		listView.addHeaderView(headerView);
		final BankCardAdapter adapter = new BankCardAdapter();
		listView.setAdapter(adapter);
		listView.setPullDownEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new ListRefreshListener(this));
	}

	@Override
	public void loadData() {
		ApiRequests.getAccountInfo(accountInfoLoader, new PersonalAccountCallback(this));
		// The first call reads through the loader built with the true flag; after it firstLoad is
		// false and bankListLoader serves every later call, including those from onHiddenChanged.
		ApiRequests.getBankCardList(firstLoad ? cachedBankListLoader : bankListLoader,
				new PersonalBankListCallback(this));
		firstLoad = false;
	}

	private void updateBankCardViews() {
		// A null or empty list hides the parent of the scroll view, not just the scroll view
		// itself.
		if ((bankCards == null) || (bankCards.size() == 0)) {
			((View) cardScrollView.getParent()).setVisibility(View.GONE);
		} else {
			((View) cardScrollView.getParent()).setVisibility(View.VISIBLE);
			// Clearing first makes each refresh replace the old cards instead of adding a second
			// row beside them.
			cardScrollView.removeAllViews();
			final LinearLayout cardContainer = new LinearLayout(context);
			final FrameLayout.LayoutParams layoutParam =
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT);

			cardScrollView.addView(cardContainer, layoutParam);

			// Each card gets half of the screen width minus ToastUtils.dp2px(context, 50): with a
			// 1080 px screen and a subtracted value of 150, the width passed is 930 and each card
			// is 465 px wide.
			int screenWidth = ToastUtils.getScreenWidth(context);

			for (final BankBean card : bankCards) {

				addBankCardView(cardContainer, screenWidth - ToastUtils.dp2px(context, 50.0f), card);
			}
		}
	}

	/** 添加一张银行卡的View */
	private void addBankCardView(final LinearLayout container, int width, final BankBean card) {
		// Inflating with the container as parent but not attached gives the view LinearLayout
		// params, so getLayoutParams below is not null and its width can be set.
		final View cardView =
				LayoutInflater.from(context).inflate(R.layout.fragment_personal_bank_item, container, false);
		((TextView) cardView.findViewById(R.id.bank_type)).setText("(" + card.bankCardNoDesc + ")");
		((TextView) cardView.findViewById(R.id.bank_name)).setText(card.bankName);
		((ImageView) cardView.findViewById(R.id.bank_img)).setImageResource(card.cardRes());
		// Multiplying by 2 / 4 halves the passed width, so two cards fit side by side.
		cardView.getLayoutParams().width = (int) (width * 2.0f / 4.0f);
		cardView.setOnLongClickListener(new BankCardLongClickListener(this));
		container.addView(cardView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The checkbox mirrors whether a non-empty value is stored under SUDOKO_PWD. A click
		// toggles the box by itself, and this resume step sets it back from the stored value on
		// every return, including after the unlock screen opened by that click.
		if (!TextUtils.isEmpty(preferences.get("SUDOKO_PWD", ""))) {
			gesturePwdCheckBox.setChecked(true);
		} else {
			gesturePwdCheckBox.setChecked(false);
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.personal_avatar_layout:
				// A new picker is made on each tap and kept in avatarDialog so onActivityResult
				// can hand results to it; until the first tap, results are not forwarded.
				avatarDialog = new AvatarPicker(getActivity(), new AvatarCallback(this));
				avatarDialog.showOptions();
				break;

			case R.id.personal_gesture_pwd:
				Navigator.startSudokuUnlock(context, 5);
				break;
			// 退出
			case R.id.personal_exit:
				final MessageDialog dialog = new MessageDialog(context);
				dialog.setMessage("你确定要退出吗?");
				// Cancel has a null listener; only the confirm button gets LogoutClickListener,
				// which receives the dialog too.
				dialog.setFirstButton("取消", null);
				dialog.setSecondButton("确定", new LogoutClickListener(this, dialog));
				dialog.show();
				break;

			default:
				break;
		}
	}

	@Override
	protected boolean recordPageView() {
		// The statistic event is sent before the base class decides the return value.
		StatisticBean.onEvent("51", "1");
		return super.recordPageView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (avatarDialog != null) {
			avatarDialog.onActivityResult(requestCode, resultCode, data);
		}
	}
}
