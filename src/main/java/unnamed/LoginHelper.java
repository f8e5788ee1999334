/*
 * Keeps a shared logging callback and starts login only when NetStatusUtils.b() returns true,
 * using that callback when the caller passes null.
 */
package unnamed;

import android.content.Context;

import com.luki.x.util.NetStatusUtils;

public class LoginHelper {
    private static LoginCallback callback = new LoginCallbackLogger();
    public static boolean imLoggedIn = false;

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    public static void login(Context context, LoginCallback listener) {
        if (NetStatusUtils.b()) {
            if (listener == null) {
                listener = callback;
            }
            new ApiClient<>(context);
        }
    }

}
