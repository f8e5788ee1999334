/*
 * Runs progress-bar animation steps on the handler's thread: what 0 animates the bar in msg.obj up
 * by arg1, and any other what animates it down.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.peltanix.app.view.IncreaseProgressBar;

public final class IncreaseProgressHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        IncreaseProgressBar bar = (IncreaseProgressBar) msg.obj;
        if (msg.what == 0) {
            IncreaseProgressBar.animateUpFor(bar, msg.arg1);
        } else {
            IncreaseProgressBar.animateDownFor(bar, msg.arg1);
        }
    }

}
