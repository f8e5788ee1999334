/*
 * Static helper that wraps a colour int in a fresh ColorDrawable on each call.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

/**
 * Turns a bound colour value into a drawable for a background.
 */
public final class ColorDrawables {

    private ColorDrawables() {
    }

    public static ColorDrawable fromColor(int color) {
        return new ColorDrawable(color);
    }
}
