/*
 * Watches the wallet amount box: it collapses a leading zero and, once the card info has loaded,
 * clamps the amount to the card's withdraw limit.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class WalletInAmountWatcher extends EditTextWatcher {
    final WalletInOutFragment fragment;

    public WalletInAmountWatcher(WalletInOutFragment fragment, EditText input) {
        super(input);
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            if (s.length() == 0) {
                return;
            }
            String str = s.toString();
            // A two-character entry that starts with 0 but not with 0., such as 05, is replaced by
            // 0 with the cursor at the end.
            if (s.toString().length() == 2 && str.startsWith("0") && !str.startsWith("0.")) {
                WalletInOutFragment.getMoneyInput(fragment).setText("0");
                Editable et = WalletInOutFragment.getMoneyInput(fragment).getText();
                int len = et.length();
                WalletInOutFragment.getMoneyInput(fragment).setSelection(len);
            }
            // Parsing uses the text read before any reset, and text that does not parse, such as a
            // lone dot, throws into the catch below, which only prints the stack trace.
            double amount = Double.parseDouble(str);
            // With a limit of 500, typing 600 replaces the text with the limit and moves the
            // cursor to the end; while cardInfo is null nothing is clamped.
            if (fragment.cardInfo != null && amount > fragment.cardInfo.withdrawAmount) {
                WalletInOutFragment.getMoneyInput(fragment).setText(fragment.cardInfo.withdrawAmount + "");
                Editable et = WalletInOutFragment.getMoneyInput(fragment).getText();
                int len = et.length();
                WalletInOutFragment.getMoneyInput(fragment).setSelection(len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
