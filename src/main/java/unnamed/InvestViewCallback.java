/*
 * Listens for the pay handler's SMS-confirm dialog becoming ready. The callback takes no action on
 * the dialog.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class InvestViewCallback implements PayHandler.DialogListener {
    final InvestFragment fragment;

    public InvestViewCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogReady(ConfirmSmsDialog dialog) {
    }
}
