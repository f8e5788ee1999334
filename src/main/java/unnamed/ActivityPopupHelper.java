/*
 * Decides whether a promotional popup may be shown. It counts shows per day and per activity id in
 * shared preferences. When a show is allowed, it fetches the popup details and PopupCallback shows
 * them in a dialog. showActivityPopup reads the descriptor from the application singleton and
 * hands it to showIfEligible, which calls shouldShow before sending the request.
 */
package unnamed;

import android.content.Context;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.ActivityPopupDetail;

public class ActivityPopupHelper {
    public static final String KEY_ACTIVITY_ID = "activityid";
    public static final String KEY_LAST_TIME = "lasttime";
    public static final String KEY_SHOW_TIMES = "hadshowtimes";

    /**
     * The show is recorded before true is returned, so it counts even if the popup is never
     * fetched. Example with maxTimes 2 on the same id and day: a stored count of 1 becomes 2 and
     * returns true; at 2 it returns false.
     */
    public static Boolean shouldShow(int maxTimes, int activityId) {
        SharedPrefs prefs = SharedPrefs.getDefault();
        Long lastTime = prefs.get(KEY_LAST_TIME, 0L);
        long now = System.currentTimeMillis();
        boolean sameDay = TimeUtil.isSameDay(lastTime, now);
        int showTimes = prefs.get(KEY_SHOW_TIMES, 0);
        int savedActivityId = prefs.get(KEY_ACTIVITY_ID, -1);

        // A different activity id restarts the count at 1, whatever the date.
        if (savedActivityId != activityId) {
            saveShowRecord(prefs, now, 1, activityId);
            return true;
        }
        if (!sameDay) {
            saveShowRecord(prefs, now, 1, savedActivityId);
            return true;
        }
        if (sameDay && showTimes < maxTimes) {
            saveShowRecord(prefs, now, showTimes + 1, savedActivityId);
            return true;
        }
        return false;
    }

    private static void saveShowRecord(SharedPrefs prefs, long time, int count, int activityId) {
        prefs.put(KEY_LAST_TIME, time);
        prefs.put(KEY_ACTIVITY_ID, activityId);
        prefs.put(KEY_SHOW_TIMES, count);
    }

    /**
     * The insets value carries the popup data: top must equal expectedId, bottom is the daily
     * maximum and right is the activity id.
     */
    public static void showIfEligible(Context context, Insets insets, int expectedId, ApiClient<ActivityPopupDetail> client) {
        if (insets.getTop() == expectedId && shouldShow(insets.getBottom(), insets.getRight())) {
            ApiRequests.getActivityPopup(client, insets.getRight(), new PopupCallback(context));
        }
    }

    public static void showActivityPopup(Context context, int expectedId, ApiClient<ActivityPopupDetail> client) {
        StoneApp app = StoneApp.getInstance();
        if (app.activityPopupInfo == null || app.activityPopupInfo.getTop() != expectedId) {
            return;
        }
        showIfEligible(context, app.activityPopupInfo, expectedId, client);
    }
}
