/*
 * Finishes a payment with no pay channel: it ignores the parameters and the bean, and reports
 * success with null data when a callback is set.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;

class DirectResultHandler extends PayResultHandler {

    @Override
    public void handle(PayParams params, InvestResultBean bean) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
