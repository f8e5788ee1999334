// Plain stand-in for the push/statistics SDK's settings (the SDK is not served): the app key, the
// login state with the push server, the time of the last login and the statistics switch.
package unnamed;

final class Settings {
    private static volatile boolean loggedIn;
    private static volatile long timestamp;
    private static volatile String appKey = "";
    private static volatile String echoHash;
    private static volatile boolean statsEnabled = true;

    private Settings() {
    }

    static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    /** Notes the time of a successful login. */
    static void onLogin() {
        timestamp = System.currentTimeMillis();
    }

    static long getTimestamp() {
        return timestamp;
    }

    static String getAppKey() {
        return appKey;
    }

    static String getEchoHash() {
        return echoHash;
    }

    static boolean isStatsEnabled() {
        return statsEnabled;
    }
}
