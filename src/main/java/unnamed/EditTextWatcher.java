/*
 * Abstract TextWatcher that keeps the EditText it watches in input, giving subclasses the field
 * alongside empty versions of all three callbacks.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A text watcher bound to one input field. The three hooks do nothing here; subclasses override
 * the ones they need and call through to these.
 */
public abstract class EditTextWatcher implements TextWatcher {
    /**
     * Set once in the constructor; subclasses read it to act on the field they observe.
     */
    protected final EditText input;

    public EditTextWatcher(EditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
