/*
 * Shows the result screen after a wallet transfer in or out, with the case chosen from the
 * fragment arguments. onArgumentsRead stores the type, amount, success flag, back-press mode and
 * request id, and onViewReady then binds the views and fills or hides them for that case. For a
 * successful income it also starts WalletInSucTask, whose callback is given this fragment. Back
 * press either switches MainActivity to its mine tab and closes the activity, or defers to the
 * base class. The arguments must be read before onViewReady, because every view branch depends on
 * type and success.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WalletStatusBackClickListener;
import unnamed.WalletInSucCallback;
import unnamed.WalletInSucTask;
import unnamed.WalletStatusNoopClickListener;
import unnamed.WithdrawType;

public class WalletStatusFragment extends BaseActionbarFragment {
	private TextView statusText;
	private TextView statusDetailText;
	private TextView paySuccessTimeText;
	private TextView incomeTimeText;
	private LinearLayout centerLayout;
	private LinearLayout lineLayout;

	private TextView statusInOutText;
	private TextView descText;

	private int type;
	private String money;
	private boolean success;
	private boolean hasData;
	private String requestId;
	private TextView payFinishView;
	private LinearLayout bottomLayout;
	/**
	 * Stays -1 unless the type is WithdrawType.INCOME and the arguments carry IS_OBTAINED.
	 */
	private int isObtainedState = -1;

	/**
	 * The static accessors let classes that hold only the fragment read its views and amount; each
	 * view accessor returns null until onViewReady has assigned the field.
	 */
	public static TextView getStatusText(WalletStatusFragment fragment) {
		return fragment.statusText;
	}

	public static TextView getPaySuccessTimeText(WalletStatusFragment fragment) {
		return fragment.paySuccessTimeText;
	}

	public static TextView getIncomeTimeText(WalletStatusFragment fragment) {
		return fragment.incomeTimeText;
	}

	public static TextView getStatusDetailText(WalletStatusFragment fragment) {
		return fragment.statusDetailText;
	}

	public static String getMoney(WalletStatusFragment fragment) {
		return fragment.money;
	}

	@Override
	protected void onArgumentsRead(Bundle arguments) {
		super.onArgumentsRead(arguments);

		// Missing keys fall back to the Bundle defaults: 0 for the type, null for the strings, and
		// false for the flags.
		type = arguments.getInt("_TYPE");
		money = arguments.getString("_MONEY");
		success = arguments.getBoolean("_SUCCESS");
		// When true, back press leaves the whole activity for MainActivity instead of popping this
		// fragment.
		hasData = arguments.getBoolean("_DATA", false);
		requestId = arguments.getString("_DATA1");

		if (type == WithdrawType.INCOME) {
			isObtainedState = arguments.getInt("IS_OBTAINED", -1);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_wallet_status, container,
				false);
	}

	@Override
	protected void initArguments() {
		super.initArguments();
		// With the back arrow hidden, the screen is left through the finish button or the back
		// key, and both paths end in this fragment's own handling.
		setBackVisible(false);
		addRightText("", new WalletStatusNoopClickListener(this));
	}

	@Override
	protected void onViewReady(View view) {
		// A result is reported to the caller as soon as the view is ready, whatever the outcome
		// shown.
		setResult(NO_REQUEST_CODE, null);

		this.lineLayout = (LinearLayout) findView(R.id.ll_line);
		this.bottomLayout = (LinearLayout) findView(R.id.ll_bottom);
		this.centerLayout = (LinearLayout) findView(R.id.ll_center);

		statusText = (TextView) findView(R.id.wallet_status);
		statusDetailText = (TextView) findView(R.id.wallet_status_text);
		statusInOutText = (TextView) findView(R.id.wallet_status_in_or_out);
		descText = (TextView) findView(R.id.wallet_status_desc);

		incomeTimeText = (TextView) findView(R.id.wallet_income_time);
		paySuccessTimeText = (TextView) findView(R.id.wallet_pay_success_time);
		payFinishView = (TextView) findView(R.id.wallet_pay_finsh);
		// The finish view is the on-screen way out; its listener receives this fragment.
		payFinishView.setOnClickListener(new WalletStatusBackClickListener(this));

		if (type == WithdrawType.INCOME) {
			if (success) {
				// 收益到账
				statusInOutText.setText("收益到账");
				descText.setText("开始计息");
				// Loads the completed-income details for the current user and this request id; the
				// callback receives this fragment so it can fill the status and time views when
				// the load finishes.
				new WalletInSucTask(context).load(UserSession.getUserId(),
						requestId, null, new WalletInSucCallback(this));
			} else {
				// Pending income: the progress line, income time and bottom area are hidden, the
				// margins are widened to close the gap, and only a processing message with today's
				// date is shown.
				this.lineLayout.setVisibility(View.GONE);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) descText
						.getLayoutParams();
				// The existing margin params objects are changed in place, and dpToPx turns the dp
				// values into pixels for this activity's display.
				layoutParams.topMargin = ToastUtils.dpToPx(getActivity(),
						16.0F);
				ViewGroup.MarginLayoutParams centerParams = (ViewGroup.MarginLayoutParams) centerLayout
						.getLayoutParams();
				centerParams.bottomMargin = ToastUtils.dpToPx(
						getActivity(), 40.0F);
				incomeTimeText.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				statusText.setText("操作成功");
				descText.setText("交易处理中，请稍后查看转入列表");
				paySuccessTimeText.setText(formatDate(System
						.currentTimeMillis()));
			}
		} else {
			// Every type other than WithdrawType.INCOME takes this transfer-out branch, whatever
			// the success flag says.
			paySuccessTimeText.setText(formatDate(System.currentTimeMillis()));
			incomeTimeText.setVisibility(View.GONE);
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) descText
					.getLayoutParams();
			layoutParams.topMargin = ToastUtils.dpToPx(getActivity(), 16.0F);
			statusInOutText.setText("转出成功");
			descText.setText("处理中");
			statusText.setText("转出申请已提交");
			statusDetailText.setText("预计1-2个工作日到账，遇节假日顺延");
		}

	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode,
			Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
	}

	@Override
	protected boolean handleBackPressed() {
		if (hasData) {
			// The mine tab is selected only if MainActivity is still alive; the hosting activity
			// is finished either way and the back press counts as handled.
			MainActivity mainActivity = (MainActivity) StoneApp
					.findActivity(MainActivity.class.getSimpleName());
			if (mainActivity != null) {
				mainActivity.selectTab(MainActivity.TAB_MINE);
			}
			activity.finish();
			return true;
		} else {
			return super.handleBackPressed();
		}
	}

	// 格式化日期
	public String formatDate(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd",
				Locale.getDefault());
		return sdf.format(new Date(millis));
	}

}
