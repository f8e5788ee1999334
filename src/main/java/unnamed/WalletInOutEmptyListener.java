/*
 * Action listener for the wallet fragment whose onAction does nothing, so notified actions have no
 * effect here.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class WalletInOutEmptyListener implements ActionNotifier.Listener {
    final WalletInOutFragment fragment;

    public WalletInOutEmptyListener(WalletInOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
    }
}
