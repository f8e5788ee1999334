/*
 * Counts activities that are started but not yet stopped in startedCount. It reports true when the
 * count steps up from 0 and false when it drops back to 0, and ignores the other lifecycle
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's started activities and tells its listener when the app comes to the
 * foreground (first activity started) or goes to the background (last activity stopped).
 * Register it with Application.registerActivityLifecycleCallbacks.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }

    private final ForegroundListener listener;

    private int startedCount;

    public ForegroundTracker(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the first start fires. Moving between
        // two activities starts the new one before the old one stops, so the count stays above
        // zero.
        if (startedCount++ == 0) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop without a matching start, as when the tracker is registered after
        // an activity started, from driving the count negative or reporting background twice.
        if (startedCount > 0 && --startedCount == 0) {
            listener.onForegroundChanged(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
