// Plain stand-in for the SDK's storage watchdog (the SDK is not served): once the app has been
// idle, checks the free space of the app's data folder and, when it is low, shows a toast on the
// main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class StorageMonitor {
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    static Context appContext;
    static String messagePrefix = "";
    static volatile long lastActivityTime;

    private StorageMonitor() {
    }

    static void onIdle() {
        if (appContext != null && appContext.getFilesDir().getUsableSpace() < MIN_FREE_BYTES) {
            new Handler(Looper.getMainLooper()).post(new StorageFullToast());
        }
    }
}
