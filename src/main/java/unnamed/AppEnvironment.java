/*
 * Collects app details once at startup into static fields that start from BuildConfig values, so
 * they hold usable defaults if init is never called or a package lookup fails; the fonts are never
 * changed here.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

/**
 * 应用信息：版本、渠道、设备标识和字体。init(Context) 在应用启动时填写。
 */
public class AppEnvironment {

	public static String versionName = BuildConfig.VERSION_NAME;
	public static int versionCode = BuildConfig.VERSION_CODE;
	/** The UMENG_CHANNEL meta-data of the manifest. */
	public static String umengChannel = BuildConfig.CHANNEL;
	/** Sent to the server as deviceSerialId. */
	public static String deviceModel = "";
	public static Typeface boldFont = Typeface.DEFAULT_BOLD;
	public static Typeface regularFont = Typeface.DEFAULT;

	public static void init(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			versionCode = pi.versionCode;
			// GET_META_DATA is needed because metaData stays null without it.
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.get("UMENG_CHANNEL") != null) {
				umengChannel = String.valueOf(ai.metaData.get("UMENG_CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Fields set before the failure keep their new values; the rest keep the BuildConfig
			// defaults.
			Logger.error("AppEnvironment", e);
		}
		deviceModel = DeviceUtil.getDeviceSerialId(context);
	}
}
