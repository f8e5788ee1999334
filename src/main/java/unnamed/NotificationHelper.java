/*
 * Builds and posts a notification from a title, ticker, body and tap intent; on Android O and
 * later it goes through a "push" channel created on every call. Ids come from the static counter
 * nextId, incremented under a class lock so concurrent posts get distinct ids.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import cn.peltanix.app.R;

/**
 * Posts a push message as a system notification that opens the given PendingIntent when tapped.
 * Each notification gets its own id, so a newer one does not replace an older one.
 */
public final class NotificationHelper {

    private static final String CHANNEL_ID = "push";
    /** The id of the next notification (its PendingIntent's request code, so each keeps its own extras). */
    public static int nextId = 1;

    private NotificationHelper() {
    }

    /**
     * @param title   the notification's title
     * @param text    the ticker text shown when it arrives
     * @param content the notification's body
     */
    public static void showNotification(Context context, String title, String text, String content,
                                        PendingIntent pending) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is posted and no id is used up.
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android accepts repeated creation of the same channel id, so this runs on every
            // call; from O on a notification needs a channel to be shown.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(text)
                .setContentIntent(pending)
                .setAutoCancel(true);
        synchronized (NotificationHelper.class) {
            // The lock covers the increment and the post together, so threads using this method
            // never share an id.
            manager.notify(nextId++, builder.build());
        }
    }
}
