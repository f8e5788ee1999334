// Plain stand-in for the Fuiou pay SDK's order request (billing): no payment page and no network.
// It records an unpaid (cancelled) result in AppConfig, or a paid one only after a test's own
// FyPay.setTestPaid(true). The caller reads the result in its next onStart, as after the SDK's page.
package com.fuiou.pay.activity;

import android.content.Context;

import com.fuiou.pay.FyPay;
import com.fuiou.pay.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestOrder {
    public static final String CODE_PAID = "0000";
    public static final String CODE_CANCELLED = "1001";

    private final Context context;

    public RequestOrder(Context context) {
        this.context = context;
    }

    public void Request() {
        String code;
        String desc;
        if (!FyPay.isInitialized()) {
            code = "9999";
            desc = "支付组件未初始化";
        } else if (FyPay.isTestPaid()) {
            code = CODE_PAID;
            desc = "支付成功";
        } else {
            code = CODE_CANCELLED;
            desc = "支付已取消";
        }
        JSONObject data = new JSONObject();
        try {
            data.put("rsp_code", code);
            data.put("rsp_desc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppConfig.setData(context, "rsp_code", code);
        AppConfig.setData(context, "rsp_desc", desc);
        AppConfig.setData(context, "sdk_data", data.toString());
    }
}
