package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.ManagerGesturePassword;

public class GestureSwitchClickListener implements View.OnClickListener {
    final ManagerGesturePassword password;

    public GestureSwitchClickListener(ManagerGesturePassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // Switching sends the user to login with false, using the fragment's context, instead of
        // toggling here.
        Navigator.startLogin(ManagerGesturePassword.getContext(password), false);
    }
}
