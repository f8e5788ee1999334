/*
 * Formats countdown milliseconds for display by delegating to TimeUtil.formatDuration; the view it
 * holds is not used when formatting.
 */
package unnamed;

import cn.peltanix.app.view.CountDownView;

public class CountdownTimeFormatter implements CountDownView.TextFormatter {

    final CountDownView countDownView;

    public CountdownTimeFormatter(CountDownView countDown) {
        this.countDownView = countDown;
    }

    @Override
    public CharSequence format(long millis) {
        return formatTime(millis);
    }

    public String formatTime(long millis) {
        return TimeUtil.formatDuration(millis);
    }

}
