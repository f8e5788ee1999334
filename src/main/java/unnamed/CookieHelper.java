/*
 * Single shared instance that puts "token=<token>" into the WebView CookieManager for the
 * DEFAULT_API_URL address.
 */
package unnamed;

import android.webkit.CookieManager;

/**
 * Hands the session token to the app's web pages as a cookie on the API host.
 */
public class CookieHelper {

    private static final CookieHelper INSTANCE = new CookieHelper();

    public static CookieHelper getInstance() {
        return INSTANCE;
    }

    public void setTokenCookie(String token) {
        CookieManager manager = CookieManager.getInstance();
        // Cookies are switched on first, so the stored value is accepted and sent.
        manager.setAcceptCookie(true);
        manager.setCookie(AppConstants.DEFAULT_API_URL, "token=" + token);
    }
}
