/*
 * Timer tick for one countdown. While the start time is at or after the server time, it posts a
 * server-time advance (what 0) and a progress notice (what 1) to the shared handler. Once the
 * server time passes the start time, it posts a finish notice (what 2) and marks the task
 * finished, so the next tick cancels the timer.
 */
package unnamed;

import cn.peltanix.app.view.CountDownView;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    final CountDownView.CountDownTask countdown;

    public CountdownTask(CountDownView.CountDownTask countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        if (this.countdown.isFinished()) {
            CountDownView.CountDownTask.getTimer(countdown).cancel();
        } else if (CountDownView.CountDownTask.getTimeInfo(countdown).getStartTime() >= CountDownView.CountDownTask.getTimeInfo(countdown).getServerTime()) {
            CountDownView.CountDownTask.getHandler().obtainMessage(0, CountDownView.CountDownTask.getTimeInfo(countdown)).sendToTarget();
            CountDownView.CountDownTask.getHandler().obtainMessage(1, countdown).sendToTarget();
        } else {
            CountDownView.CountDownTask.getHandler().obtainMessage(2, countdown).sendToTarget();
            this.countdown.setFinished(true);
        }
    }

}
