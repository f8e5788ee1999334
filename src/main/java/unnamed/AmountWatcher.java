/*
 * Forwards every finished edit of the amount field to InvestFragment.onAmountChanged as trimmed
 * text. The two earlier TextWatcher hooks are left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.peltanix.app.ui.fragment.InvestFragment;

/**
 * Recomputes the expected income of the invest form whenever the amount changes.
 */
public class AmountWatcher implements TextWatcher {
    final InvestFragment fragment;

    public AmountWatcher(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every keystroke. The text is trimmed first, so a field holding only
        // spaces arrives as "".
        InvestFragment.onAmountChanged(fragment, s.toString().trim());
    }
}
