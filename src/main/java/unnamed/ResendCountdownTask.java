/*
 * One display step of a resend button's countdown, driven by the ResendHolder state. While time
 * remains, it disables and tags the button and shows the seconds left. When time is up, it stops
 * the countdown, restores the saved label, re-enables the button and zeroes the stored key.
 */
package unnamed;

import android.text.Html;

import cn.peltanix.app.R;

import java.util.Locale;

/**
 * 倒计时重新发送
 */
class ResendCountdownTask implements Runnable {

    final ToastUtils.ResendHolder state;

    ResendCountdownTask(ToastUtils.ResendHolder state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.button.setEnabled(false);
        state.button.setTag(R.id.action_bar_title, true);

        if (null != state.callback)
            state.callback.onCountdownStateChanged(false);

        // A count shows only for values strictly between 0 and totalSeconds * 1000. With 60
        // seconds, 59500 ms shows 59, while 0 or 60000 takes the reset branch.
        if (state.remainingMillis > 0 && state.remainingMillis < state.totalSeconds * 1000L) {

            long countdownSecond = state.remainingMillis / 1000;
            String text = String.format(
                    Locale.getDefault(),
                    "<FONT COLOR='#4A82E1'>%s</FONT>s 后重新获取",
                    String.valueOf(countdownSecond)
            );

            if (state.callback instanceof ToastUtils.CountdownFormatCallback) {
                text = ((ToastUtils.CountdownFormatCallback) state.callback).formatText(countdownSecond);
            }

            state.button.setText(Html.fromHtml(text));

        } else {
            state.cancel();
            // The original label must already be stored under the action_bar tag, or toString
            // throws.
            state.button.setText(state.button.getTag(R.id.action_bar).toString());
            state.button.setEnabled(true);
            state.button.setTag(R.id.action_bar_title, null);
            SharedPrefs.getDefault().put(state.key, 0L);
            if (null != state.callback)
                state.callback.onCountdownStateChanged(true);
        }
    }
}
