/*
 * Starts a payment through PayUtils.pay, using the card and identity data from PayParams and the
 * recharge number, notify URL and add time from the invest result. PayCallBack, built with the
 * context, the recharge number and the JsonCallback, receives the outcome.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.utils.StonePayUtils;

import com.yintong.pay.utils.PayUtils;

class YintongPayHandler extends PayResultHandler {


    @Override
    public void handle(PayParams params, InvestResultBean bean) {
        final StonePayUtils.PayCallBack payCallBack = new StonePayUtils.PayCallBack(context, bean.rechargeNo, "", callback);
        // A userId of 0 in the bean falls back to UserSession.getUserId(). For example, a bean
        // userId of 42 is passed as "42", while 0 uses the session's id.
        long userId = bean.userId == 0 ? UserSession.getUserId() : bean.userId;
        PayUtils.pay(activity,
                params.getMerchantId(), bean.rechargeNo,
                "10", String.valueOf(userId),
                params.getRealName(), params.getIdCardNo(),
                params.getCardNo(), params.getBankCode(),
                "", params.getRemark(), bean.notifyUrl, bean.addTime, payCallBack);
    }
}
