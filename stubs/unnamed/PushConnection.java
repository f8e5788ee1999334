// Plain stand-in for the push SDK's server connection (the SDK is not served; nothing connects):
// a logout reply closes it.
package unnamed;

import android.content.Context;

final class PushConnection {
    private static volatile boolean open = true;

    private PushConnection() {
    }

    static void onLogout(Context context) {
        open = false;
    }
}
