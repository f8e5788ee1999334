/*
 * Re-enables the wallet fragment's submit button when the pay handler reports that it closed, so
 * the user can submit again.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class WalletInEnableCallback implements PayHandler.CloseListener {
    final WalletInOutFragment fragment;

    public WalletInEnableCallback(WalletInOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        WalletInOutFragment.getSubmitButton(fragment).setEnabled(true);
    }
}
