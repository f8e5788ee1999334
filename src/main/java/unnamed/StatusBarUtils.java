/*
 * Sets the window's status bar colour from a colour resource.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色。
 */
public final class StatusBarUtils {

	private StatusBarUtils() {
	}

	/**
	 * Paints the status bar with the colour resource colorRes.
	 */
	public static void setStatusBarColor(Activity activity, int colorRes) {
		Window window = activity.getWindow();
		// Without this flag the window does not draw the status bar background, so the colour
		// would not show; Window.setStatusBarColor needs API 21.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// ContextCompat resolves the resource id to a colour value.
		window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
	}

	public static void setColor(Activity activity, int colorRes) {
		setStatusBarColor(activity, colorRes);
	}
}
