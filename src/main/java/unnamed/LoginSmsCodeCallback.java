/*
 * Handles the login SMS code request: on success it shows a toast, records the send time and the
 * phone, restarts the countdown and focuses the code box; onFinish resets the button and the
 * progress view.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.personal.LoginFragment;

import com.luki.x.task.AsyncResult;

public class LoginSmsCodeCallback extends ApiClient.AsyncCallback<String> {
    final LoginFragment fragment;

    public LoginSmsCodeCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        onSmsCodeSent(result);
    }

    @Override
    public void onFinish(AsyncResult result) {
        // Runs after the request ends, re-enabling the get-code button and hiding the progress
        // layout so the user can ask for a code again.
        super.onFinish(result);
        LoginFragment.getGetCodeButton(fragment).setEnabled(true);
        LoginFragment.getProgressLayout(fragment).setVisibility(View.INVISIBLE);
    }

    public void onSmsCodeSent(String result) {
        Log.d("result", result);
        ToastUtils.showToast("验证码已发送，请注意查收");

        // REG_TIME holds the send time in epoch milliseconds and REG_ACCOUNT the phone the code
        // went to, both in the fragment's settings.
        LoginFragment.getSettings(fragment).put("REG_TIME", System.currentTimeMillis());
        LoginFragment.getSettings(fragment).put("REG_ACCOUNT", LoginFragment.getPhone(fragment));
        LoginFragment.restartCountdown(fragment);
        LoginFragment.getCodeInput(fragment).requestFocus();
        StatisticBean.onEvent("61", "9");
    }

    @Override
    public void showMessage(String message) {
        // The error message only hides the progress and logs the message with event 61/10. No toast is shown
        // here.
        LoginFragment.getProgressLayout(fragment).setVisibility(View.INVISIBLE);
        StatisticBean.onEvent("61", "10", "msg", message);
    }
}
