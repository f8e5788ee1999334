/*
 * Local-time date checks, plus countdown and elapsed-time text.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeUtil {

    /** True when both times (epoch milliseconds) fall on the same calendar day, local time. */
    public static boolean isSameDay(long time1, long time2) {
        // Calendar.getInstance uses the device's default time zone, so two times may fall on one
        // day in one zone and on two days in another.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** A time left as hours:minutes:seconds, e.g. "05:03:09" (hours may pass 24). */
    public static String formatDuration(long millis) {
        // Negative values clamp to zero. For example, 18189000 ms is 18189 s, which is 5 h, 3 min
        // and 9 s, giving "05:03:09".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60,
                seconds % 60);
    }

    /** A time left as formatDuration, in an HTML font of the given colour (hex, no '#'). */
    public static String formatTime(String color, long millis) {
        return "<font color='#" + color + "'>" + formatDuration(millis) + "</font>";
    }

    /** How long ago, from the time elapsed: just now, minutes, hours or days ago. */
    public static String formatElapsed(long millis) {
        // Uses whole minutes, with negatives clamped: 59999 ms is 0 minutes and gives 刚刚, 7200000
        // ms is 120 and gives 2小时前, and 90000000 ms is 1500 and gives 1天前.
        long minutes = Math.max(0, millis / 60000);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
