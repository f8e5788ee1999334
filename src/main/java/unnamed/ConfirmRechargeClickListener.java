/*
 * Click handler for a message dialog button that sends the wallet fragment back, dismisses the
 * dialog and then opens customer service with the fragment's app context.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class ConfirmRechargeClickListener implements View.OnClickListener {
    final WalletInOutFragment fragment;
    final MessageDialog dialog;

    public ConfirmRechargeClickListener(WalletInOutFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
        dialog.dismiss();
        Navigator.openCustomerService(WalletInOutFragment.getAppContext(fragment));
    }
}
