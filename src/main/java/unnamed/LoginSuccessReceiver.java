/*
 * Reacts to the login-success broadcast while the gesture-unlock activity is open. A null intent
 * or any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.peltanix.app.ui.SudokuUnlockActivity;

public class LoginSuccessReceiver extends BroadcastReceiver {
    final SudokuUnlockActivity activity;

    public LoginSuccessReceiver(
            final SudokuUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"cn.peltanix.app.login.success".equals(intent.getAction())) {
            return;
        }
        // Only unlock types 3 and 4 act: they open the main screen, store an empty saved gesture
        // password and finish the activity.
        if (SudokuUnlockActivity.getType(activity) == 3
                || SudokuUnlockActivity.getType(activity) == 4) {
            Navigator.startMain(activity);

            SudokuUnlockActivity.getPrefs(activity).putString("SUDOKO_PWD", "");

            activity.finish();
        }
    }
}
