/*
 * Grab bag of static UI helpers. Every toast goes through one private method that skips empty text
 * and uses the application context. The number and mask helpers are pure string functions, and
 * many aliases call one implementation. The countdown keeps one ResendHolder per preference key in
 * a static map: startCountdown replaces any holder already running for that key, the holder
 * re-runs itself each second on the main thread, and cancel takes it out of the map.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

/**
 * 提示、尺寸、金额/号码格式化、HTML 着色和验证码倒计时的小工具。
 */
public final class ToastUtils {

	/** Seconds before a verification code may be requested again. */
	private static final int COUNTDOWN_SECONDS = 60;

	/** The running countdown of each preference key. */
	private static final Map<String, ResendHolder> COUNTDOWNS = new HashMap<String, ResendHolder>();

	private ToastUtils() {
	}

	// ---------------------------------------------------------------- toasts

	private static void toast(CharSequence message, int duration) {
		// Null or empty messages show nothing.
		if (!TextUtils.isEmpty(message)) {
			// The application context lets a toast be shown without an activity and keeps no
			// activity alive.
			Toast.makeText(StoneApp.getAppContext(), message, duration).show();
		}
	}

	/**
	 * show, showToast, showShort, showWarning, showError and showMessage are identical short
	 * toasts; only showLongToast differs.
	 */
	public static void show(CharSequence message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showToast(CharSequence message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showShort(CharSequence message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(CharSequence message) {
		toast(message, Toast.LENGTH_LONG);
	}

	public static void showWarning(CharSequence message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showError(CharSequence message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showMessage(CharSequence message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	// ---------------------------------------------------------------- sizes

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		// Pixels of the current display size; width and height swap on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	// ---------------------------------------------------------------- numbers

	/** value with exactly digits decimals, '.' as the separator and no grouping: 1234.5, 2 -> "1234.50". */
	public static String formatDecimal(double value, int digits) {
		// Locale.US keeps '.' as the separator where the device locale would use ','.
		return String.format(Locale.US, "%." + digits + "f", value);
	}

	/** Money in yuan with 2 decimals. */
	public static String formatMoney(double value) {
		return formatDecimal(value, 2);
	}

	public static String formatMoney(double value, int digits) {
		return formatDecimal(value, digits);
	}

	/** Rates, percentages and amounts with 2 decimals; the result parses back as a double. */
	public static String formatNumber(double value) {
		return formatDecimal(value, 2);
	}

	/** An amount with at most 2 decimals and no trailing zeros: 25.0 -> "25", 2.50 -> "2.5". */
	public static String formatAmount(double value) {
		// BigDecimal.valueOf goes through Double.toString, so 2.675 rounds HALF_UP to 2.68, and
		// toPlainString turns 100.00 into "100" rather than "1E+2". NaN or infinity throws
		// NumberFormatException.
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** An amount already divided by 10000, shown above "万元" (the same view as formatAmount). */
	public static String formatTenThousand(double value) {
		return formatAmount(value);
	}

	/** Interest and reward records with 4 decimals. */
	public static String formatReward(double value) {
		return formatDecimal(value, 4);
	}

	/** The additional rate, e.g. 1.5 -> "1.50" (its page shows the "+" and "%" beside it). */
	public static String formatAdditionRate(double rate) {
		return formatNumber(rate);
	}

	/** Total invested in the platform wallet: 2 decimals (as the "0.00" shown without data). */
	public static String formatInvestSum(double value) {
		return formatDecimal(value, 2);
	}

	/** Yesterday's interest of the platform wallet: 4 decimals (as the "0.0000" shown without data). */
	public static String formatInterestSum(double value) {
		return formatDecimal(value, 4);
	}

	// ---------------------------------------------------------------- masks

	/** 13812345678 -> 138****5678; shorter values stay as they are, null becomes "". */
	public static String maskPhone(String phone) {
		if (phone == null) {
			return "";
		}
		if (phone.length() < 7) {
			return phone;
		}
		// Always exactly four stars, placed between the first 3 and the last 4 characters.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	public static String formatPhone(String phone) {
		return maskPhone(phone);
	}

	public static String formatPhoneNumber(String phone) {
		return maskPhone(phone);
	}

	/** User names are phone numbers. */
	public static String formatUsername(String username) {
		return maskPhone(username);
	}

	public static String formatName(String username) {
		return maskPhone(username);
	}

	public static String maskAccount(String account) {
		return maskPhone(account);
	}

	/** Every character but the last becomes '*': 张三丰 -> **丰. */
	public static String maskName(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		// A one-character name has nothing to hide and comes back unchanged.
		return stars(name.length() - 1) + name.substring(name.length() - 1);
	}

	public static String formatRealName(String name) {
		return maskName(name);
	}

	/** The first 4 and last 4 characters stay: 110101199001011234 -> 1101**********1234. */
	public static String maskIdNo(String idNo) {
		if (idNo == null) {
			return "";
		}
		if (idNo.length() <= 8) {
			return idNo;
		}
		// The stars cover all but 8 characters, so a 9-character value gets one: 123456789 becomes
		// 1234*6789.
		return idNo.substring(0, 4) + stars(idNo.length() - 8) + idNo.substring(idNo.length() - 4);
	}

	/** Only the last 4 digits of a bank card show: **** **** **** 1234. */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		if (cardNo.length() <= 4) {
			return cardNo;
		}
		// Always three star groups, whatever the length; unlike ThreadUtils.formatCardNo, which
		// only strips spaces, this hides digits.
		return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
	}

	/**
	 * A count of 0 or less gives an empty string.
	 */
	private static String stars(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- HTML colour

	/** text wrapped in a FONT tag of the given colour, for Html.fromHtml; the '#' may be left out. */
	public static String colorText(String color, String text) {
		// For example, colorText("FF6600", "5") gives <FONT COLOR='#FF6600'>5</FONT>; a null color
		// throws NullPointerException.
		return "<FONT COLOR='" + (color.startsWith("#") ? color : "#" + color) + "'>" + text + "</FONT>";
	}

	public static String highlight(String color, String text) {
		return colorText(color, text);
	}

	public static String formatColoredText(String color, String text) {
		return colorText(color, text);
	}

	// ---------------------------------------------------------------- views

	public static void hideKeyboard(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Lets go of the drawables of a destroyed view tree, so they no longer hold the views.
	 */
	public static void recycleView(View view) {
		Drawable background = view.getBackground();
		if (background != null) {
			// Clears the drawable's link back to the view.
			background.setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Children are recycled first, while the group still holds them.
				recycleView(group.getChildAt(i));
			}
			// AdapterView throws UnsupportedOperationException from removeAllViews, so its
			// children are left attached.
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}

	// ---------------------------------------------------------------- countdown

	/**
	 * Told when the countdown button becomes usable again (true) or starts counting (false).
	 */
	public interface EnableCallback {
		void onEnabledChanged(boolean enabled);

		void onHiddenChanged(boolean hidden);

		/**
		 * By default forwards to onEnabledChanged, so implementers need to write only that method.
		 */
		default void onCountdownStateChanged(boolean enabled) {
			onEnabledChanged(enabled);
		}
	}

	/**
	 * An EnableCallback that also writes the button text for the remaining seconds (HTML).
	 */
	public interface CountdownFormatCallback extends EnableCallback {
		String formatText(long seconds);
	}

	/**
	 * Runs the countdown of button: the time the code was sent is saved under key (epoch ms, 0 when
	 * none), text is the button's own label. Called again (on resume), it carries on with the time
	 * left.
	 */
	public static void startCountdown(TextView button, String key, String text, EnableCallback callback) {
		// Any holder already running for this key is taken out and stopped first, so two holders
		// do not tick on one key.
		ResendHolder old = COUNTDOWNS.remove(key);
		if (old != null) {
			old.cancel();
		}
		// The button's own label is kept on it as a tag under R.id.action_bar before counting
		// begins.
		button.setTag(R.id.action_bar, text);
		// The 0L literal picks the Long overload; with no saved time, the start time is 0.
		ResendHolder holder = new ResendHolder(button, key, SharedPrefs.getDefault().get(key, 0L), callback);
		COUNTDOWNS.put(key, holder);
		// The first tick runs at once on the calling thread; later ticks come through the
		// main-thread handler.
		holder.run();
	}

	/**
	 * State of one countdown; every second it works out the time left and lets ResendCountdownTask
	 * update the button, until the task cancels it.
	 */
	public static class ResendHolder implements Runnable {
		final TextView button;
		final String key;
		final EnableCallback callback;
		final int totalSeconds = COUNTDOWN_SECONDS;
		final long startTime;
		/**
		 * Recomputed from the clock on every tick rather than decremented, so a late tick does not
		 * drift.
		 */
		long remainingMillis;
		private boolean cancelled;
		/**
		 * Bound to the main looper, so every tick after the first runs on the UI thread.
		 */
		private final Handler handler = new Handler(Looper.getMainLooper());
		/**
		 * The task is given this holder and may call cancel from inside a tick.
		 */
		private final ResendCountdownTask task = new ResendCountdownTask(this);

		ResendHolder(TextView button, String key, long startTime, EnableCallback callback) {
			this.button = button;
			this.key = key;
			this.startTime = startTime;
			this.callback = callback;
		}

		@Override
		public void run() {
			// A run after cancel does nothing.
			if (cancelled) {
				return;
			}
			// A code sent in this same millisecond counts as 1 ms old, so the full time is left.
			remainingMillis = totalSeconds * 1000L - Math.max(System.currentTimeMillis() - startTime, 1L);
			task.run();
			// Re-posts only if the task did not cancel during this tick.
			if (!cancelled) {
				handler.postDelayed(this, 1000L);
			}
		}

		void cancel() {
			cancelled = true;
			// Drops a tick already queued on the handler.
			handler.removeCallbacks(this);
			// Removes the map entry only if it is still this holder, so a replacement started for
			// the same key is kept.
			if (COUNTDOWNS.get(key) == this) {
				COUNTDOWNS.remove(key);
			}
		}
	}
}
