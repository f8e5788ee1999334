/*
 * Stand-in for the com.luki.x framework (not served anywhere): the device's network state, read
 * from the ConnectivityManager of the application context (XParser.INSTANCE.getContext()).
 */
package com.luki.x.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.luki.x.XParser;

public final class NetStatusUtils {

    public enum NetType {
        NONE, WIFI, MOBILE, OTHER
    }

    private NetStatusUtils() {
    }

    /** The active network's type; OTHER when no context is known yet to ask. */
    public static NetType a() {
        Context context = XParser.INSTANCE.getContext();
        if (context == null) {
            return NetType.OTHER;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }

    /** True when a network is available. */
    public static boolean b() {
        return a() != NetType.NONE;
    }
}
