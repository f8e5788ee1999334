// Plain stand-in for the push/statistics SDK's device facts (the SDK is not served): the device
// key, the SDK version, and the last raw reply of each kind kept in the SDK's preferences.
package unnamed;

import android.content.Context;
import android.util.Base64;

final class DeviceInfo {
    private static final String VERSION = "1.0.0";

    private DeviceInfo() {
    }

    static String getDeviceKey(Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    static String getVersion() {
        return VERSION;
    }

    static void record(Context context, String group, String key, byte[] data) {
        if (context == null || data == null) {
            return;
        }
        context.getSharedPreferences("push_sdk_" + group, Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
    }
}
