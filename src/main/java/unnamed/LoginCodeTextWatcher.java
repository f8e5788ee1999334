/*
 * Text watcher on the login fragment's code input that does its work only in afterTextChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.peltanix.app.ui.fragment.personal.LoginFragment;

/**
 * Watches the SMS code field of the login page: once the full 6-character code is typed the
 * keyboard is put away.
 */
public class LoginCodeTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    public LoginCodeTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is counted after trimming, so " 123456 " counts as 6. The keyboard is hidden
        // on every edit that leaves exactly 6 characters, including deleting back from 7.
        if (s.toString().trim().length() == 6) {
            ToastUtils.hideKeyboard(LoginFragment.getCodeInput(fragment));
        }
    }
}
