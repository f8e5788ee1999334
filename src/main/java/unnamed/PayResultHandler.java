/*
 * Base class for pay-channel handlers. PayHandler first calls init to supply the activity, which
 * also serves as the context, and the result callback. It then calls handle with the pay
 * parameters and the invest result, and subclasses read these protected fields inside handle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.peltanix.app.bean.InvestResultBean;

public abstract class PayResultHandler {
    protected JsonCallback callback;
    protected Activity activity;
    protected Context context;


    public abstract void handle(PayParams params, InvestResultBean bean);

    public void init(Activity activity, JsonCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
    }
}
