/*
 * Countdown listener that puts the retry view back to the enabled, red "获取" state that onCreate
 * gives it in TYPE_SMS_AND_PHONE mode. This undoes the disable done by startCountDown.
 */
package unnamed;

import android.graphics.Color;

import cn.peltanix.app.view.CountDownView;

class CountDownResetListener
        implements CountDownView.OnCountDownListener {
    final ConfirmSmsDialog dialog;

    CountDownResetListener(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    public void onCountDown(CountDownView countDownView) {
        countDownView.setText("获取");
        countDownView.setEnabled(true);
        countDownView.setBackgroundColor(Color.RED);
    }
}
