/*
 * Keeps the card number field in four-digit groups by rebuilding the whole text after every edit.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0212 3456 7890"). Anything but digits
 * is dropped; the cursor goes to the end after a rewrite. ThreadUtils.trimCardNumber takes the
 * spaces out again before the number is sent.
 */
public class CardNumberWatcher extends EditTextWatcher {

    public CardNumberWatcher(EditText input) {
        super(input);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The base watcher still sees the edit first, before any rewrite.
        super.afterTextChanged(s);
        // Example: "6222a02" becomes "622202", so pasted spaces or letters vanish.
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 4, 8, 12 and so on; "622202" becomes "6222 02".
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        String text = formatted.toString();
        // The rewrite re-enters this watcher and stops there, because the text no longer changes.
        if (!text.equals(s.toString())) {
            input.setText(text);
            input.setSelection(text.length());
        }
    }
}
