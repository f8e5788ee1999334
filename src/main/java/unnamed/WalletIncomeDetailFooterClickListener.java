/*
 * Click listener set on the income detail footer; a click does nothing.
 */
package unnamed;

import android.view.View;

class WalletIncomeDetailFooterClickListener implements View.OnClickListener {
    final WalletIncomeDetailFragment owner;

    WalletIncomeDetailFooterClickListener(WalletIncomeDetailFragment walletIncomeDetailFragment) {
        owner = walletIncomeDetailFragment;
    }

    public void onClick(View v) {
    }
}
