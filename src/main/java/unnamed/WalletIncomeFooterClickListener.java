/*
 * Click listener set on the income record footer; a click does nothing.
 */
package unnamed;

import android.view.View;

class WalletIncomeFooterClickListener implements View.OnClickListener {
    final WalletIncomeRecordFragment owner;

    WalletIncomeFooterClickListener(WalletIncomeRecordFragment walletIncomeRecordFragment) {
        owner = walletIncomeRecordFragment;
    }

    public void onClick(View v) {
    }
}
