/*
 * Takes the payment parameters and the order bean and writes each field under a fixed key with
 * AppConfig.setData, turning null into an empty string; the three result keys are emptied first.
 */
package unnamed;

import android.content.Context;

import cn.peltanix.app.bean.InvestResultBean;

import com.fuiou.pay.util.AppConfig;

/**
 * Writes the order the card payment is about to make into the pay SDK's store, and clears the
 * result of any earlier payment so that only this order's result is read back.
 */
public class PayRecorder {

    public static void record(Context context, PayParams params, InvestResultBean bean) {
        AppConfig.setData(context, "rsp_code", "");
        AppConfig.setData(context, "rsp_desc", "");
        AppConfig.setData(context, "sdk_data", "");
        // The order id stored is the bean's recharge number.
        AppConfig.setData(context, "order_id", bean.rechargeNo == null ? "" : bean.rechargeNo);
        AppConfig.setData(context, "order_amount", params.getAmount() == null ? "" : params.getAmount());
        AppConfig.setData(context, "order_remark", params.getRemark() == null ? "" : params.getRemark());
        AppConfig.setData(context, "user_name", params.getRealName() == null ? "" : params.getRealName());
        AppConfig.setData(context, "id_no", params.getIdCardNo() == null ? "" : params.getIdCardNo());
        AppConfig.setData(context, "card_no", params.getCardNo() == null ? "" : params.getCardNo());
        AppConfig.setData(context, "mobile", params.getMobile() == null ? "" : params.getMobile());
        // A userId of 0 in the bean falls back to the signed-in user's id from UserSession.
        AppConfig.setData(context, "user_id", String.valueOf(bean.userId == 0 ? UserSession.getUserId() : bean.userId));
    }
}
