/*
 * Keeps a toast on screen for a chosen time by showing it again on every tick and cancelling it
 * when the countdown ends.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Toast;

final class ToastCountdownTimer extends CountDownTimer {

    final Toast toast;

    ToastCountdownTimer(long millisInFuture, long countDownInterval, Toast toast) {
        super(millisInFuture, countDownInterval);
        this.toast = toast;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        toast.show();
    }

    @Override
    public void onFinish() {
        toast.cancel();
    }

}
