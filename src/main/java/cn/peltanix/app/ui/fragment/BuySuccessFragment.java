/*
 * Shows the page after a successful purchase and drives its effects. onArgumentsRead takes the
 * project, the amount, the red-packet sum, the added rate and an extra data string, and sets the
 * result to RESULT_OK straight away. onViewReady builds the page's own bar and a pull-to-refresh
 * list with a data-bound header. It scatters ten images near the top, shows the cash-back note and
 * the tip when the arguments call for them, and calls invest on the InvestPresenter. The
 * ProjectCallback methods rebind the header, and onLoadData makes the images fall and fade. Back,
 * and both tap targets, switch MainActivity to its mine tab and finish the activity.
 */
package cn.peltanix.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.InvestSucInfoBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.base.MvpFragment;
import cn.peltanix.app.view.XListView;
import cn.peltanix.app.view.XTextView;

import com.luki.x.task.AsyncResult;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Locale;
import java.util.Random;

import unnamed.BuySuccessRefreshListener;
import unnamed.BuySuccessAnimationEndListener;
import unnamed.ProjectListRenderer;
import unnamed.ToastUtils;
import unnamed.RedPacketDialog;
import unnamed.SuccessTipHelper;
import unnamed.HeaderOnlyListAdapter;
import unnamed.BindingUtil;
import unnamed.PaySuccessHeaderBinding;
import unnamed.ProjectCallback;
import unnamed.BasePresenter;
import unnamed.InvestPresenter;

/**
 * 购买成功
 */
public class BuySuccessFragment extends MvpFragment implements View.OnClickListener, ProjectCallback {

	/**
	 * This rate is added to project.userInterest in the interest and earnings texts. It is unboxed
	 * there, and getDouble gives 0.0 when the key is absent.
	 */
	private Double addRate;
	private PaySuccessHeaderBinding headerBinding;

	private ProjectBean project;

	/**
	 * Holds the purchase amount as an int; it is 0 when "_MONEY" is missing.
	 */
	private int money;
	private XListView listView;
	private TextView titleView;
	private ImageView leftIcon;
	private XTextView paySuccessView;

	/**
	 * Ten falling images, created in onViewReady and animated in onLoadData; the static getters
	 * above let code outside the class reach this array and the other fields.
	 */
	private View[] animatedViews = new View[10];
	private String dataExtra;
	private int awardRedPacket = 0;// 红包金额
	private RedPacketDialog dialog = null;// 红包对话框
	private Activity hostActivity;
	private TextView returnTicketText;// 投资返现券
	private InvestSucInfoBean investSucInfo;
	/**
	 * A value of -1 means the "IS_OBTAINED" argument was absent; any other value makes onViewReady
	 * show the success tip.
	 */
	private int isObtained = -1;

	public static String getDataExtra(BuySuccessFragment fragment) {
		return fragment.dataExtra;
	}

	public static ProjectBean getProject(BuySuccessFragment fragment) {
		return fragment.project;
	}

	public static BasePresenter getPresenter(BuySuccessFragment fragment) {
		return fragment.presenter;
	}

	public static View[] getAnimatedViews(BuySuccessFragment fragment) {
		return fragment.animatedViews;
	}

	@Override
	public BasePresenter createPresenter() {
		return createInvestPresenter();
	}

	@Override
	protected void onArgumentsRead(Bundle arguments) {
		isObtained = arguments.getInt("IS_OBTAINED", -1);
		project = (ProjectBean) arguments.getSerializable("_DATA");
		money = arguments.getInt("_MONEY");
		// The cast truncates toward zero, so 5.9 becomes 5 and any sum below 1 counts as no red
		// packet.
		awardRedPacket = (int) arguments.getDouble("_AWARD_RED_PACKET");
		addRate = arguments.getDouble("_ADD_RATE_MOUNT");
		dataExtra = arguments.getString("_DATA1");

		// The result is set as soon as the arguments are read, before the view exists or the
		// presenter runs.
		setResult(RESULT_OK, null);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pay_success, container, false);
	}

	@Override
	protected void onViewReady(View rootView) {

		hostActivity = getActivity();
		listView = (XListView) rootView.findViewById(R.id.xListView);
		titleView = (TextView) rootView.findViewById(R.id.bar_title);
		leftIcon = (ImageView) rootView.findViewById(R.id.bar_left);
		leftIcon.setOnClickListener(this);
		titleView.setText("购买成功");
		// the page's own bar stands at the top in place of the activity's
		activity.setActionBarVisible(false);
		listView.setPullDownEnable(true);
		listView.setPullRefreshEnable(true);
		// Pull gestures go to a BuySuccessRefreshListener built with this fragment.
		listView.setXListViewListener(new BuySuccessRefreshListener(this));

		// The header is a data-bound layout that receives this fragment now and the project later
		// as variables; it is added to the list as a header view.
		headerBinding = (PaySuccessHeaderBinding) BindingUtil.inflate(LayoutInflater.from(context),
				R.layout.fragment_pay_success_header, listView, false);
		View headerView = headerBinding.getRoot();
		headerBinding.setFragment(this);
		paySuccessView = (XTextView) headerView.findViewById(R.id.pay_success);
		paySuccessView.setOnClickListener(this);
		listView.addHeaderView(headerView);

		returnTicketText = (TextView) headerView.findViewById(R.id.tv_return_money_tiket);
		listView.setAdapter(new HeaderOnlyListAdapter(context));

		// The screen size sets the bounds for the random positions of the images below.
		int screenWidth = ToastUtils.getScreenWidth(context);
		int screenHeight = ToastUtils.getScreenHeight(context);

		Random random = new Random();

		for (int i = 0; i < animatedViews.length; i++) {

			ImageView imageView = new ImageView(context);
			// Even indexes get the first picture and odd indexes the second, which gives five of
			// each across the ten views.
			if (i % 2 == 0)
				imageView.setImageResource(R.drawable.pay_success_1);
			else
				imageView.setImageResource(R.drawable.pay_success_2);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// leftMargin falls between 20 and width−41. For a width of 1080, nextInt(1020) gives
			// 0..1019, and adding 20 gives 20..1039. The width must be greater than 60, or nextInt
			// throws.
			lp.leftMargin = random.nextInt(screenWidth - 60) + 20;
			// topMargin keeps the images in the top quarter of the screen; a height of 1920 gives
			// 0..479.
			lp.topMargin = random.nextInt(screenHeight / 4);

			((ViewGroup) rootView).addView(imageView, lp);
			animatedViews[i] = imageView;
		}

		// Only a positive whole-yuan sum shows the note, and its parent row becomes visible along
		// with it.
		if(awardRedPacket > 0){
			returnTicketText.setText("您已成功使用" + awardRedPacket + "元投资返现券");

			((ViewGroup) returnTicketText.getParent()).setVisibility(View.VISIBLE);
		}
		if(isObtained !=-1)
			new SuccessTipHelper().showTip(context, 3);
		((InvestPresenter)presenter).invest(dataExtra, project);
	}


	/**
	 * Builds the red-packet message with the amount coloured through HTML. It shows the dialog
	 * only when hostActivity, which onViewReady sets, is present, and it keeps the dialog so that
	 * onDestroyView can dismiss it.
	 */
	private void showRedPacketDialog(int number) {
		String strMsg = "恭喜您获得" +
				ToastUtils.formatColoredText("#EC1316", String.valueOf(awardRedPacket)) + "元现金红包,现金已存入您的石头钱包,请注意查收.";
		Spanned message = Html.fromHtml(strMsg);
		if (hostActivity != null) {
			dialog = new RedPacketDialog(hostActivity);
			dialog.show();
			dialog.setMessage(message);
		}
	}

	/**
	 * Each view gets a BuySuccessAnimationEndListener with its own index, so the end of each
	 * animation is reported per view.
	 */
	@Override
	public void onLoadData() {
		int height = ToastUtils.getScreenHeight(context);
		for (int i = 0; i < animatedViews.length; i++) {
			// Durations cycle through 3000, 4000 and 5000 ms by i % 3; e.g. i = 4 gives 4000.
			// Every image falls by one screen height and fades out as it falls.
			ViewPropertyAnimator.animate(animatedViews[i]).translationY(height).alpha(0).setDuration(3000 + i % 3 * 1000)
					.setListener(new BuySuccessAnimationEndListener(this, i));
		}
	}

	@Override
	protected boolean handleBackPressed() {
		// MainActivity is looked up by its simple class name; if it is not open, this activity
		// still finishes.
		MainActivity mainActivity = (MainActivity) StoneApp.findActivity(MainActivity.class.getSimpleName());
		if (mainActivity != null) {
			mainActivity.selectTab(MainActivity.TAB_MINE);
		}
		activity.finish();
		// Returning true marks the back press as handled.
		return true;
	}

	/**
	 * createPresenter calls this factory, so a subclass can supply a different InvestPresenter.
	 */
	protected InvestPresenter createInvestPresenter() {
		return new InvestPresenter(this, context);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//页面关闭后,强制dismiss当前的对话框
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		// The bar's back icon and the pay_success text both behave like the back key.
		switch (v.getId()) {
			case R.id.bar_left:
				handleBackPressed();
				break;
			case R.id.pay_success:
				handleBackPressed();
				break;
		}
	}

	@Override
	public void onProjectLoaded(ProjectBean project) {
		listView.stopRefresh();
		if (investSucInfo != null) {
		}

		headerBinding.invalidateAll();
		headerBinding.setProject(project);
	}

	@Override
	public void onProjectUpdated(ProjectBean project) {
		listView.stopRefresh();
		// Clearing investSucInfo makes the header getters fall back to project, money and addRate.
		investSucInfo = null;
		headerBinding.invalidateAll();
		headerBinding.setProject(project);
	}

	@Override
	public void onResult(AsyncResult<ExecResult<Integer>> task) {

	}

	@Override
	public void onCount(Integer count) {

	}

	/**
	 * The getters below prefer investSucInfo and otherwise build their text from project, so
	 * project must be non-null whenever investSucInfo is null.
	 */
	public String getProjectTitle() {
		if (investSucInfo != null) {
			return investSucInfo.projectTitle;
		}
		return project.title;
	}

	public Spanned getInterestText() {
		if (investSucInfo != null) {
			return investSucInfo.getInterest();
		} else {
			// For example, a userInterest of 8.5 and an addRate of 0.5 give " 9.00%" inside the
			// font tag, with a leading space.
			return Html.fromHtml(String.format(Locale.getDefault(), "<FONT COLOR='#A1AFB4'> %.2f%%</FONT>",
					project.userInterest + addRate));
		}

	}

	public Spanned getMoneyText() {
		if (investSucInfo != null) {
			return investSucInfo.getMoney(money);
		} else {
			// The amount goes through formatMoney and is wrapped in a font tag, followed by 元.
			return Html.fromHtml(String.format(Locale.getDefault(), "<FONT COLOR='#FD6721'>%s</FONT>元",
					ToastUtils.formatMoney(money)));
		}
	}

	public String getInvestInterestText() {
		if (investSucInfo != null) {
			return investSucInfo.getinvestInterest();
		} else {
			// Unlike the two getters above, this one returns the HTML markup as a plain String
			// rather than a parsed Spanned. The earnings come from calcSimpleInterest on the
			// summed rate, the duration and money, and formatDecimal then formats the result to 2
			// places.
			return String.format(
					Locale.getDefault(),
					"<FONT COLOR='#FD6721'>%s</FONT>元",
					ToastUtils.formatDecimal(ProjectListRenderer.calcSimpleInterest(project.userInterest + addRate,
							project.duration, money), 2));
		}

	}
}
