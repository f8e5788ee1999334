/*
 * Formats remaining milliseconds as whole seconds followed by 秒, truncating, so 60000 gives "60秒"
 * and 59999 gives "59秒".
 */
package unnamed;

import cn.peltanix.app.view.CountDownView;

class CountDownTextFormatter
        implements CountDownView.TextFormatter {
    final ConfirmSmsDialog dialog;

    CountDownTextFormatter(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    public CharSequence format(long millis) {
        return millis / 1000L + "秒";
    }
}
