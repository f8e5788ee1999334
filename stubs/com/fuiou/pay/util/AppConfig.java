// Plain stand-in for the Fuiou pay SDK's result store: key/value strings in SharedPreferences.
// After a RequestOrder it holds "rsp_code", "rsp_desc" and "sdk_data", where sdk_data is the JSON
// text {"rsp_code":"<code>","rsp_desc":"<message>"}; code "0000" is paid, any other is not.
package com.fuiou.pay.util;

import android.content.Context;

public class AppConfig {
    private static final String PREFS = "fuiou_pay_stand_in";

    /** The stored value, or "" when there is none. */
    public static String getData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
