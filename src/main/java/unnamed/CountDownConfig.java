/*
 * Time source for the SMS retry countdown. getStartTime is fixed at 60000 ms, while serverTime is
 * only stored and returned, and stays 0 until set.
 */
package unnamed;

import cn.peltanix.app.view.CountDownView;

class CountDownConfig
        implements CountDownView.TimeInfo {
    public long serverTime;
    final ConfirmSmsDialog dialog;

    CountDownConfig(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    public long getStartTime() {
        return 60000L;
    }

    public long getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
