/*
 * Turns result codes from the PayUtils payment flow into calls on a JsonCallback. PayCallBack is
 * built with the recharge order number and bank request ID, which the setters can replace later.
 * onBack logs a statistic event for every code before choosing a reaction.
 */
package cn.peltanix.app.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.peltanix.app.bean.StatisticBean;

import com.yintong.pay.utils.PayUtils;

import org.json.JSONObject;

import unnamed.PayCancelClickListener;
import unnamed.PayConfirmClickListener;
import unnamed.MessageDialog;
import unnamed.JsonCallback;

public class StonePayUtils {
	/** 支付结果的callback */
	public static class PayCallBack implements PayUtils.CallBack{
		/**
		 * retryTimes counts per instance and is never reset here, so one callback allows at most
		 * three retries for code 2004 over its whole life.
		 */
		private static final int RETRY_TIMES = 3;

		private static final long serialVersionUID = 1L;

		public final JsonCallback payStatus;
		private final Context mContext;
		private String mBankRequestID;
		/** 用户充值订单编号 */
		private String mRechargeNo;

		/** 已重试次数 */
		private int retryTimes;

		/**
		 * 
		 * @param context context
		 */
		public PayCallBack(Context context, String rechargeNum, String bankRequestID,
				JsonCallback payStatus) {
			mContext = context;
			mRechargeNo = rechargeNum;
			this.payStatus = payStatus;
			mBankRequestID = bankRequestID;
		}

		public void setBankRequestID(String bankRequestID) {
			mBankRequestID = bankRequestID;
		}

		public void setRechargeNum(String rechargeNo) {
			mRechargeNo = rechargeNo;
		}

		@Override
		public boolean onBack(String retCode, String retMsg, JSONObject result) {

			// 0000 logs the success event and returns false; every other code logs with its code
			// and message, then falls through to the checks below, and codes none of them match
			// also return false.
			if ("0000".equals(retCode)) {
				StatisticBean.onEvent("17", "9");
				return false;
			} else {
				StatisticBean.onEvent("17", "10",
						"code", retCode, "msg", retMsg);
			}

			if ("1006".equals(retCode)) {
				reset(0);
				return false;
			}
			if ("2004".equals(retCode)) {
				// Trace: the first three 2004 results raise retryTimes to 1, 2 and 3, call
				// onFinish and return true; the fourth returns false without calling payStatus.
				if (retryTimes < RETRY_TIMES) {
					retryTimes++;
					payStatus.onFinish();
					return true;
				} else {
					return false;
				}
			}
			if ("2008".equals(retCode)) {
				payStatus.onFailure(result);
				return true;
			}
			// 提示用户重试
			if ("1005".equals(retCode) || "9999".equals(retCode) || "9990".equals(retCode)) {

				final MessageDialog dialog = new MessageDialog(mContext);
				dialog.setMessage("亲，网络不稳定，请再试一次吧");
				dialog.setFirstButton("取消", new PayCancelClickListener(this,dialog));
				dialog.setSecondButton("重试", new PayConfirmClickListener(this, dialog));
				dialog.show();
				return true;
			}


			return false;
		}

		/**
		 * 重置支付状态
		 */
		public final void reset(int amount) {
			payStatus.onStatusChanged(amount);
			// An empty or null bank request ID reaches onShowError as null; otherwise the ID
			// itself is passed.
			if (TextUtils.isEmpty(mBankRequestID)) {
				payStatus.onShowError(null);
			} else {
				payStatus.onShowError(mBankRequestID);
			}
		}

		@Override
		public void onPaySuccess(JSONObject json) {
			payStatus.onSuccess(json);
		}

	}
}
