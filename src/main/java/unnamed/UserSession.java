/*
 * Holds the current user's session in static fields, each mirrored to SharedPrefs. load reads the
 * stored values back, turns empty strings into null and, when a token exists, fires a user-token
 * request. The string setters write the field and the preference together and ignore empty input,
 * so the save methods never blank a stored value with an empty field; the avatar, user id and auth
 * status are written exactly as given. The auth status is stored under a key that ends with the
 * phone held at that moment, so the order of phone changes and auth writes decides which key is
 * used. logout clears the preferences and fields, then sends a logout request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.bean.LoginInfoBean;
import cn.peltanix.app.bean.UserBean;

/**
 * 管理当前用户信息
 */
public class UserSession {

    // 用户信息
    private static String phone;
    private static String token;
    private static String userName;
    private static long userId;
    private static String avatar;

    // 实名认证状态
    private static int authStatus;

    private static ApiClient.AsyncCallback<String> pendingTokenRequest;

    private static final SharedPrefs preferences = SharedPrefs.getDefault();

    public static synchronized void load() {
        phone = preferences.get("PHONE", "");
        token = preferences.get(SharedPrefs.PrefKeys.token, "");
        userName = preferences.get(SharedPrefs.PrefKeys.userName, "");
        // The key uses phone as just read from preferences, still the raw stored string (possibly
        // ""), because the conversion of empty to null happens below.
        authStatus = preferences.get(SharedPrefs.PrefKeys.cardAuth + phone, 0);

        userId = preferences.get(SharedPrefs.PrefKeys.userId, 0L);
        avatar = preferences.get(SharedPrefs.PrefKeys.avatar,"");

        // After this, the getters return null rather than "" for values that were never stored or
        // were cleared.
        token = TextUtils.isEmpty(token) ? null : token;
        phone = TextUtils.isEmpty(phone) ? null : phone;
        userName = TextUtils.isEmpty(userName) ? null : userName;
        if (token != null) {
            // Runs only when a stored token exists; the request uses an ApiClient built on the
            // application instance and passes null as its last argument.
            ApiRequests.getUserToken(new ApiClient<>(StoneApp.getInstance()), null);
        }
    }

    public static boolean isLoggedIn() {
        // isEmpty treats both null and "" as logged out.
        return !TextUtils.isEmpty(token);
    }

    public static boolean isAuthenticated() {
        // Only a status of exactly 1 counts as authenticated; 0, the cleared value, does not.
        return authStatus == 1;
    }

    public static String getPhone() {
        return phone;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        // An empty or null token is ignored, so a response without a token keeps the current one.
        if (!TextUtils.isEmpty(token)) {
            UserSession.token = token;
            preferences.put(SharedPrefs.PrefKeys.token, token);

            // The token was just set to a non-empty value, so getTokenOrEmpty returns it and the
            // cookie carries it.
            CookieHelper.getInstance().setTokenCookie(getTokenOrEmpty());
        }
    }

    public static void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            UserSession.phone = phone;
            preferences.put("PHONE", phone);
        }
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            UserSession.userName = userName;
            preferences.put(SharedPrefs.PrefKeys.userName, userName);
        }
    }

    public static String getAvatarUrl() {
        String realAvatar = UserSession.avatar;
        // Example: "/a.png" becomes the fixed upload base followed by "/a.png". A value containing
        // "http" anywhere is returned unchanged, and null stays null.
        if(realAvatar != null && !realAvatar.contains("http")) {
            realAvatar = "http://www.avatar-host.example/Uploads" + realAvatar;
        }
        return realAvatar;
    }
    /**
     * No empty check, unlike the other string setters; clearSession relies on this to blank the
     * avatar.
     */
    public static void setAvatar(String avatar) {
        UserSession.avatar = avatar;
        preferences.put(SharedPrefs.PrefKeys.avatar, avatar);
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long userId) {
        UserSession.userId = userId;
        preferences.put(SharedPrefs.PrefKeys.userId, userId);
    }

    /**
     * 保存个人信息
     */
    public static void saveUser(UserBean userBean) {
        setToken(userBean.token);
        setUserName(userBean.username);
        // The auth key is built from the phone already held, since saveUser never sets the phone.
        setAuthStatus(userBean.cardNoAuth);

        setUserId(userBean.id);
        setAvatar(userBean.avatar);
    }

    public static void saveAccountInfo(AccountInfoBean accountInfoBean) {
        setUserName(accountInfoBean.username);
        setAvatar(accountInfoBean.avatar);
        setPhone(accountInfoBean.mobile);
    }

    public static void saveLoginInfo(LoginInfoBean loginInfoBean) {
        setToken(loginInfoBean.token);
        setUserName(loginInfoBean.username);

        setUserId(loginInfoBean.userId);
        setAvatar(loginInfoBean.avatar);
    }

    public static void setAuthStatus(int isAuthenticated) {
        authStatus = isAuthenticated;
        // The phone is concatenated at call time, so a null phone yields a key ending in "null".
        preferences.put(SharedPrefs.PrefKeys.cardAuth + phone, isAuthenticated);
    }

    public static boolean isMockLogin() {
        return false;
    }

    public static void logout() {
        UserSession.clearSession();

        ApiRequests.logout(new ApiClient<>(StoneApp.getInstance()), null);
    }

    public static String getTokenOrEmpty() {
        return isLoggedIn() ? getToken() : "";
    }

    private static void clearSession() {
        // Preferences are cleared while phone still holds its value, so the auth key below matches
        // the one used by setAuthStatus.
        preferences.put("SUDOKO_PWD", "");
        preferences.put("PHONE", "");
        preferences.put(SharedPrefs.PrefKeys.token, "");

        preferences.put(SharedPrefs.PrefKeys.userId, 0L);
        preferences.put(SharedPrefs.PrefKeys.userName, "");
        setAvatar("");
        preferences.put(SharedPrefs.PrefKeys.cardAuth + phone, 0);

        phone = null;
        token = null;
        authStatus = 0;

        userId = 0L;
        // The avatar field is now "" rather than null, so getAvatarUrl returns the bare upload
        // base until a new avatar is set.
        userName = null;
    }

    public static void sendRequest(Context context,long walletId,String outmoney,String type){
        // Builds a new WalletInSucTask on each call and loads it with the session's stored user
        // id, outmoney and type.
        WalletInSucTask walletInSucTask = new WalletInSucTask(context);
        walletInSucTask.load(UserSession.getUserId(),outmoney, type, null);
    }
}
