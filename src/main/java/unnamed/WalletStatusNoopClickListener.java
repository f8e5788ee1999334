/*
 * Click handler for the wallet status screen whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.WalletStatusFragment;

public class WalletStatusNoopClickListener implements View.OnClickListener {
    final WalletStatusFragment fragment;

    public WalletStatusNoopClickListener(WalletStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
