/*
 * Holds the payment callback and the dialog it belongs to, so one click both closes the dialog and
 * ends the payment attempt through reset(0).
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.utils.StonePayUtils;

/**
 * "Cancel" on the network-retry dialog of a card payment: closes the dialog and resets the pay
 * state.
 */
public class PayCancelClickListener implements View.OnClickListener {
    final StonePayUtils.PayCallBack callBack;
    final MessageDialog dialog;

    public PayCancelClickListener(StonePayUtils.PayCallBack callBack, MessageDialog dialog) {
        this.callBack = callBack;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callBack.reset(0);
    }
}
