/*
 * Avoids a redundant setText when the bound text matches what is shown.
 */
package unnamed;

import android.widget.TextView;

/**
 * Sets bound text on a TextView, leaving the view alone when the text is unchanged.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Nothing to do when it is the same object, or when the new text is null and the view
        // already shows empty text.
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Plain text equal to the shown string is skipped, for example "abc" over "abc"; Spanned
        // text is always set, since equal strings may carry different styling.
        if (text != null && !(text instanceof android.text.Spanned) && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
