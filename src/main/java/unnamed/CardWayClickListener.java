/*
 * Click handler on the invest page that flips the two payment-method checkboxes the opposite way
 * from BalanceWayClickListener.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class CardWayClickListener implements View.OnClickListener {
    /**
     * Held for the listener's life; every tap sets fixed states instead of toggling.
     */
    final InvestFragment fragment;

    public CardWayClickListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the card box unchecks it and checks the balance box, so exactly one of the pair
        // is checked.
        InvestFragment.getCardWayBox(fragment).setChecked(false);
        InvestFragment.getBalanceWayBox(fragment).setChecked(true);
    }
}
