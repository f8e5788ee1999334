/*
 * Typed get and put over one SharedPreferences file named after the package, reached through a
 * single shared instance. Every call looks the file up again from StoneApp's application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.peltanix.app.StoneApp;

/**
 * 应用的 SharedPreferences 存取（默认文件，以包名命名）。
 */
public final class SharedPrefs {

	/**
	 * 会话相关的键。
	 */
	public static final class PrefKeys {
		public static final String token = "token";
		public static final String userName = "userName";
		/** Prefix: the phone number is appended. */
		public static final String cardAuth = "cardAuth_";
		public static final String userId = "userId";
		public static final String avatar = "avatar";
	}

	private static final SharedPrefs DEFAULT = new SharedPrefs();

	private SharedPrefs() {
	}

	public static SharedPrefs getDefault() {
		return DEFAULT;
	}

	/**
	 * Looked up on each call, so a new application context is always used.
	 */
	private SharedPreferences prefs() {
		Context context = StoneApp.getAppContext();
		// Android keeps one SharedPreferences object per file name in a process, so repeated
		// lookups return the same object.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public String get(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	/**
	 * The Boolean, Integer and Long overloads unbox defValue, so a null default throws
	 * NullPointerException; reading a key stored with another type throws ClassCastException.
	 */
	public Boolean get(String key, Boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public Integer get(String key, Integer defValue) {
		return prefs().getInt(key, defValue);
	}

	public Long get(String key, Long defValue) {
		return prefs().getLong(key, defValue);
	}

	public void put(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background,
		// reporting no result; the Boolean, Integer and Long puts also unbox, so null throws.
		prefs().edit().putString(key, value).apply();
	}

	public void put(String key, Boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public void put(String key, Integer value) {
		prefs().edit().putInt(key, value).apply();
	}

	public void put(String key, Long value) {
		prefs().edit().putLong(key, value).apply();
	}

	public void putString(String key, String value) {
		put(key, value);
	}
}
