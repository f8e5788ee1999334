/*
 * Passes app-wide foreground and background changes from ForegroundTracker to the current top
 * activity, but only if it is a BaseActivity.
 */
package unnamed;

import android.app.Activity;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.StoneApp;

public class AppStateListener implements ForegroundTracker.ForegroundListener{
    final StoneApp app;

    public AppStateListener(StoneApp app) {
        this.app = app;
    }
    @Override
    public void onForegroundChanged(boolean foreground) {
        Activity top = StoneApp.getCurrentActivity();
        if (top instanceof BaseActivity) {
            BaseActivity ba = (BaseActivity) top;
            // The flag is set before the hook runs, so the hook already sees the new state.
            ba.foreground = foreground;
            if (ba.foreground) {
                ba.onEnterForeground();
            } else {
                ba.onEnterBackground();
            }
        }
    }
}
