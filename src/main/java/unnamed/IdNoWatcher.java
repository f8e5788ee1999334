/*
 * Filters the invest form's ID number field after each edit. It rebuilds the text from its digits,
 * up to 18 characters, accepting an x or X only as the 18th, and writes the result back only when
 * it differs.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.peltanix.app.R;
import cn.peltanix.app.ui.fragment.InvestFragment;

/**
 * Keeps the ID number field to what an 18-character ID number holds: digits, and an "X" only as
 * the last character.
 */
public class IdNoWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 18;
    final InvestFragment fragment;
    private boolean editing;

    public IdNoWatcher(InvestFragment fragment) {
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
        // setText below fires this watcher again; the editing flag makes that nested call return
        // at once.
        if (editing) {
            return;
        }
        String text = s.toString();
        StringBuilder kept = new StringBuilder();
        // Example: "11010x1990" keeps 1,1,0,1,0, drops the x because only 5 characters are kept,
        // then keeps 1990, giving "110101990". A lowercase x in 18th place becomes 'X', so the
        // text differs and is rewritten.
        for (int i = 0; i < text.length() && kept.length() < MAX_LENGTH; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                kept.append(c);
            } else if ((c == 'x' || c == 'X') && kept.length() == MAX_LENGTH - 1) {
                kept.append('X');
            }
        }
        if (!kept.toString().equals(text)) {
            EditText edit = fragment.findView(R.id.buy_id);
            editing = true;
            edit.setText(kept);
            // The cursor goes to the end because the filtered text can be shorter than where the
            // cursor was.
            edit.setSelection(kept.length());
            editing = false;
        }
    }
}
