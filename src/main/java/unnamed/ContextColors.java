/*
 * Resolves a colour resource through a view, with Context.getColor from API 23 and the deprecated
 * Resources.getColor on older systems.
 */
package unnamed;

import android.os.Build;
import android.view.View;

/**
 * Reads a colour resource through a bound view's context.
 */
public final class ContextColors {

    private ContextColors() {
    }

    @SuppressWarnings("deprecation")
    public static int getColor(View view, int colorId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return view.getContext().getColor(colorId);
        }
        return view.getResources().getColor(colorId);
    }
}
