// Plain stand-in for the push/statistics SDK's logger (the SDK is not served). The argument-less
// calls are log calls whose text the SDK's build stripped: there is nothing left to print, so they
// do nothing; print and debug write to the Android log.
package unnamed;

import android.util.Log;

final class SdkLogger {

    private SdkLogger() {
    }

    static void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void logVerbose() {
    }

    static void logDebug() {
    }

    static void logInfo() {
    }

    static void logWarning() {
    }

    static void logError() {
    }

    static void logFailure() {
    }
}
