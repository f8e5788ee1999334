/*
 * When a countdown finishes, canceled or not, asks CountDownView to update the countdown of the
 * view this listener was built with.
 */
package unnamed;

import cn.peltanix.app.view.CountDownView;

public class CountdownFinishListener implements CountDownView.FinishCallback {

    final CountDownView countDownView;

    public CountdownFinishListener(CountDownView countDown) {
        this.countDownView = countDown;
    }

    @Override
    public void onFinish(boolean canceled) {
        CountDownView.updateCountDownOf(countDownView);
    }

}
