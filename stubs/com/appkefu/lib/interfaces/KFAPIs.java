// Plain stand-in for the appkefu customer-chat SDK: keeps the visitor login and tag in memory and
// opens no chat (there is no chat server here).
package com.appkefu.lib.interfaces;

import android.content.Context;
import android.util.Log;

public class KFAPIs {
    private static final String TAG = "KFAPIs";
    private static boolean visitorLoggedIn;
    private static String tagNickname;

    public static void visitorLogin(Context context) {
        visitorLoggedIn = true;
    }

    public static void setTagNickname(String nickname, Context context) {
        tagNickname = nickname;
    }

    public static void startChat(Context context, String workgroup, String title, String welcome,
            boolean showGoods, int goodsCount, String agentAvatar, String userAvatar,
            boolean showHistory, boolean showSettings, Object extra) {
        Log.i(TAG, "chat " + workgroup + " for " + tagNickname + (visitorLoggedIn ? "" : " (not logged in)"));
    }
}
