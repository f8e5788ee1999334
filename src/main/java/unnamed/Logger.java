/*
 * Static wrappers over android.util.Log; several names share one level (debug and d, error and e)
 * and log the message unchanged.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具，转发到 android.util.Log。
 */
public final class Logger {

	private Logger() {
	}

	/**
	 * Debug-level message; the arguments, when given, fill the message with String.format.
	 */
	public static void log(String tag, String msg, Object... args) {
		// Without args the message is logged as is, so a literal % in it does not reach
		// String.format.
		Log.d(tag, args.length > 0 ? String.format(msg, args) : msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, Throwable e) {
		// String.valueOf turns a null message into "null", and passing the throwable logs its
		// stack trace.
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
