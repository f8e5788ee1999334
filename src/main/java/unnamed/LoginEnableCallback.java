/*
 * Copies the enabled state reported through ToastUtils.EnableCallback onto the login fragment's
 * get-code button, and ignores hidden-state changes.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.personal.LoginFragment;

public class LoginEnableCallback implements ToastUtils.EnableCallback {
    final LoginFragment fragment;

    public LoginEnableCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Both branches pass the flag straight through, so true enables the button and false
        // disables it.
        if (enabled) {
            LoginFragment.getGetCodeButton(fragment).setEnabled(true);
        } else {
            LoginFragment.getGetCodeButton(fragment).setEnabled(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }
}
