/*
 * Click handler on the invest page that flips the two payment-method checkboxes through
 * InvestFragment's static getters.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class BalanceWayClickListener implements View.OnClickListener {
    /**
     * The page whose checkboxes change; each tap sets the same fixed states rather than toggling.
     */
    final InvestFragment fragment;

    public BalanceWayClickListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the balance box unchecks it and checks the card box, so exactly one of the pair
        // is checked.
        InvestFragment.getBalanceWayBox(fragment).setChecked(false);
        InvestFragment.getCardWayBox(fragment).setChecked(true);
    }
}
