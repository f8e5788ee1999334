/*
 * Completes a login: it saves the phone and login info, restarts the IM login, sends a success
 * broadcast, logs event 63/9, shows the login-type tip and closes the login screen.
 */
package unnamed;

import android.content.Intent;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.LoginInfoBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.personal.LoginFragment;

public class LoginResultCallback extends ApiClient.AsyncCallback<LoginInfoBean> {
    final LoginFragment fragment;

    public LoginResultCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginInfoBean data) {
        UserSession.setPhone(LoginFragment.getPhone(fragment));
        UserSession.saveLoginInfo(data);
        // imLoggedIn is reset to false before LoginHelper.login (the IM login) is called.
        LoginHelper.imLoggedIn = false;
        LoginHelper.login(StoneApp.getInstance(), null);
        // Receivers registered for this action are told of the login; the broadcast is sent from
        // the fragment's host activity.
        LoginFragment.getHostActivity(fragment).sendBroadcast(new Intent("cn.peltanix.app.login.success"));
        StatisticBean.onEvent("63", "9");
        fragment.showToast(data.loginTypeTip);
        LoginFragment.finishLogin(fragment);
    }

    @Override
    public void onError(int code, String message) {
        // Failures show the server message as an error and log it under event 63/10; showMessage
        // is overridden empty, so nothing else is shown through it.
        ToastUtils.showError(message);
        StatisticBean.onEvent("63", "10", "msg", message);
    }

    @Override
    protected void showMessage(String message) {
    }
}
