/*
 * Static helpers for device facts: the screen width in pixels, and a per-device id that falls back
 * to a generated UUID kept in SharedPrefs.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息。
 */
public final class DeviceUtil {

	private static final String KEY_DEVICE_SERIAL_ID = "DEVICE_SERIAL_ID";

	private DeviceUtil() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * ANDROID_ID, or where the system has none, a random id made once and kept in the preferences.
	 */
	public static String getDeviceSerialId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPrefs prefs = SharedPrefs.getDefault();
		id = prefs.get(KEY_DEVICE_SERIAL_ID, "");
		// Reading the stored value first keeps the generated id the same across calls; a new UUID
		// is made and saved only when none was stored.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			prefs.put(KEY_DEVICE_SERIAL_ID, id);
		}
		return id;
	}
}
