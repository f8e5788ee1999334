/*
 * Records the payment through PayRecorder and then starts a RequestOrder request on the context
 * from init. The recording always happens before the request starts.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;

import com.fuiou.pay.activity.RequestOrder;

class FuiouPayHandler extends PayResultHandler {

    @Override
    public void handle(PayParams params, InvestResultBean bean) {
        PayRecorder.record(context, params, bean);
        new RequestOrder(context).Request();
    }
}
