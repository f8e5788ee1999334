/*
 * Static helper that sets a view's background drawable through the older call; its private
 * constructor prevents instances.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a bound background on a view.
 */
public final class ViewBackgroundBindings {

    private ViewBackgroundBindings() {
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }
}
