/*
 * Click handler for a message dialog button that first sends the wallet fragment back and then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class ConfirmCloseClickListener implements View.OnClickListener {
    final WalletInOutFragment fragment;
    final MessageDialog dialog;

    public ConfirmCloseClickListener(WalletInOutFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
        dialog.dismiss();
    }
}
