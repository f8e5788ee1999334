/*
 * Shows the result page for a failed purchase. The message from the "ERROR_MSG" argument fills the
 * reason text, and the back button is handed to a BuyFailedRetryClickListener built with this
 * fragment.
 */
package cn.peltanix.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;

import unnamed.BuyFailedRetryClickListener;

public class BuyFailedFragment extends BaseActionbarFragment {

	private Button backButton;
	private TextView reasonText;
	private String errorMessage;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pay_failed, container, false);
	}

	@Override
	protected void onViewReady(View rootView) {
		super.onViewReady(rootView);

		backButton = (Button) findView(R.id.bt_back);
		reasonText = (TextView) findView(R.id.tv_reason);

		backButton.setOnClickListener(new BuyFailedRetryClickListener(this));

		// A null or empty message leaves tv_reason with whatever text the layout gives it.
		if (!TextUtils.isEmpty(errorMessage)) {
			reasonText.setText(errorMessage);
		}
	}

	@Override
	protected String getTitle() {
		return "购买结果";
	}

	@Override
	protected void onArgumentsRead(Bundle arguments) {
		super.onArgumentsRead(arguments);
		// onViewReady reads errorMessage, so this method must run before it; a missing key leaves
		// the field null.
		errorMessage = arguments.getString("ERROR_MSG");
	}
}
