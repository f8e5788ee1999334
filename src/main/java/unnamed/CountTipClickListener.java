/*
 * Click handler that builds tomorrow's date as yyyy-MM-dd, appends it in full-width brackets to
 * the tip text in a toast, then calls the optional listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tapping the "income starts tomorrow" tip shows the date income starts (the day after today),
 * then tells the listener.
 */
public class CountTipClickListener implements View.OnClickListener {
    /**
     * 24 × 60 × 60 × 1000 milliseconds, one day.
     */
    private static final long DAY_MS = 86400000L;
    final TextView tipText;
    final ActionNotifier.Listener listener;

    public CountTipClickListener(TextView tipText, ActionNotifier.Listener listener) {
        this.tipText = tipText;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Adds exactly 24 hours to the current time and formats it in the device's zone and
        // locale.
        String date = format.format(new Date(System.currentTimeMillis() + DAY_MS));
        ToastUtils.showToast(tipText.getText() + "（" + date + "）");
        if (listener != null) {
            listener.onAction();
        }
    }
}
