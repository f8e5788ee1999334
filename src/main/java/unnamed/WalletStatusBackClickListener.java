/*
 * Click handler that returns from the wallet status screen by calling the fragment's goBack.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.WalletStatusFragment;

public class WalletStatusBackClickListener implements View.OnClickListener {
    final WalletStatusFragment fragment;

    public WalletStatusBackClickListener(WalletStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
