/*
 * Click listener that holds a WalletFragment2 and calls its goBack(), whichever view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.WalletFragment2;

public class WalletBackClickListener implements View.OnClickListener {
    final WalletFragment2 fragment;

    public WalletBackClickListener(WalletFragment2 outer) {
        this.fragment = outer;
    }

    /**
     * Any click on this view navigates back.
     */
    @Override
    public void onClick(View v) {
        this.fragment.goBack();
    }
}
