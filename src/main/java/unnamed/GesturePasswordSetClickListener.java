/*
 * On click, starts the gesture-unlock screen in mode 2 from the manager's context. The reset
 * listener uses mode 5 for the same screen.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.ManagerGesturePassword;

public class GesturePasswordSetClickListener implements View.OnClickListener {
    final ManagerGesturePassword password;

    public GesturePasswordSetClickListener(ManagerGesturePassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        Navigator.startSudokuUnlock(ManagerGesturePassword.getContext(password), 2);
    }
}
