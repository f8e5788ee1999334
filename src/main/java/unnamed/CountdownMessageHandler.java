/*
 * Applies the messages a countdown timer task posts, on this handler's thread. A message with what
 * 0 moves a TimeInfo's server time on by one second. What 1 and 2 notify each pending finish
 * callback of a CountDownTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.peltanix.app.view.CountDownView;

import java.util.List;

public final class CountdownMessageHandler extends Handler {

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            // Adds 1000 ms per tick; if the cast or the setter throws, the error is printed and
            // that tick is dropped.
            case 0:
                try {
                    CountDownView.TimeInfo timeInfo = (CountDownView.TimeInfo) msg.obj;
                    timeInfo.setServerTime(timeInfo.getServerTime() + 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both cases share the loop, and the value stored and passed on is what == 2. On 1,
            // callbacks get false and stay eligible for later messages; on 2 they get true and are
            // skipped from then on.
            case 1:
            case 2:
                List<CountDownView.FinishCallback> finishCallbacks = CountDownView.CountDownTask
                        .getFinishCallbacks((CountDownView.CountDownTask) msg.obj);

                List<Boolean> finishedFlags = CountDownView.CountDownTask
                        .getFinishedFlags((CountDownView.CountDownTask) msg.obj);

                for (int i = 0; i < finishCallbacks.size(); i++) {
                    if (finishCallbacks.get(i) != null && !finishedFlags.get(i)) {
                        finishedFlags.set(i, msg.what == 2);
                        finishCallbacks.get(i).onFinish(msg.what == 2);
                    }
                }
                break;
        }
    }

}
