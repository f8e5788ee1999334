/*
 * Pairs the payment callback with its retry dialog; a click closes the dialog, then calls
 * payStatus.onFinish, through which the payment starts again.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.utils.StonePayUtils;

/**
 * "Retry" on the network-retry dialog of a card payment: closes the dialog and starts the payment
 * again.
 */
public class PayConfirmClickListener implements View.OnClickListener {
    final StonePayUtils.PayCallBack callBack;
    final MessageDialog dialog;

    public PayConfirmClickListener(StonePayUtils.PayCallBack callBack, MessageDialog dialog) {
        this.callBack = callBack;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callBack.payStatus.onFinish();
    }
}
