/*
 * Wraps StatusBarUtils for one activity behind an on/off switch.
 */
package unnamed;

import android.app.Activity;

/**
 * 为一个 Activity 着色状态栏；未启用时不改变颜色。
 */
public class StatusBarHelper {

	private final Activity activity;
	/**
	 * False until setStatusBarEnabled(true); colours requested while it is off are dropped, not
	 * applied later.
	 */
	private boolean enabled;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setStatusBarColor(int colorRes) {
		if (enabled) {
			StatusBarUtils.setStatusBarColor(activity, colorRes);
		}
	}
}
