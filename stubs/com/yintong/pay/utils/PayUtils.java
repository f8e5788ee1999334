// Plain stand-in for the Yintong pay SDK (billing): no payment page and no network. pay() answers
// unpaid (code "1006", cancelled) to the callback on the main thread, or paid ("0000", then
// onPaySuccess when onBack leaves it unhandled) only after a test's own setTestPaid(true).
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class PayUtils {
    public static final String CODE_PAID = "0000";
    public static final String CODE_CANCELLED = "1006";

    private static boolean testPaid;

    /** For tests only: when true, pay() answers paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void pay(Activity activity, String merchantId, String orderNo, String busiType,
            String userId, String realName, String idCardNo, String cardNo, String bankCode,
            String bankRequestId, String remark, String notifyUrl, long orderTime, final CallBack callBack) {
        final boolean paid = testPaid;
        final String code = paid ? CODE_PAID : CODE_CANCELLED;
        final String msg = paid ? "支付成功" : "用户取消支付";
        final JSONObject result = new JSONObject();
        try {
            result.put("ret_code", code);
            result.put("ret_msg", msg);
            result.put("order_no", orderNo);
            result.put("user_id", userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean handled = callBack.onBack(code, msg, result);
                if (paid && !handled) {
                    callBack.onPaySuccess(result);
                }
            }
        });
    }

    /** The pay result. onBack returns true when the app has handled the code itself. */
    public interface CallBack extends Serializable {
        boolean onBack(String retCode, String retMsg, JSONObject result);

        void onPaySuccess(JSONObject result);
    }
}
