/*
 * Holds the intent action and extra names that push broadcasts are matched and read by, plus page
 * statistics hooks that forward to MobclickAgent. The six resume and pause names all end in the
 * same two calls, so a page should use one resume name and one pause name, not several, or it is
 * counted again.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 推送与统计的入口：推送广播的 action / extra 名称，以及页面统计回调。
 */
public final class PushStatUtils {

	private PushStatUtils() {
	}

	/**
	 * Incoming intent actions are compared with these exact strings, so a changed character means
	 * the broadcast is no longer recognised.
	 */
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	/**
	 * Keys for reading values out of those broadcast intents' extras.
	 */
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	/**
	 * The push registration id of this device; empty while the push service has given none (it
	 * never does here: no push SDK is bundled).
	 */
	public static String getRegistrationId(Context context) {
		// The context argument is not read.
		return "";
	}

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void onResumeStat(Context context) {
		onResume(context);
	}

	public static void onPauseStat(Context context) {
		onPause(context);
	}

	public static void reportResume(Context context) {
		onResume(context);
	}

	public static void reportPause(Context context) {
		onPause(context);
	}
}
