/*
 * Back button for the gesture screen: type 1 opens the main screen and closes this one, types 3
 * and 4 open login without finishing, and any other type does nothing.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.SudokuUnlockActivity;

public class SudokuBackClickListener implements View.OnClickListener {
    public SudokuBackClickListener(SudokuUnlockActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (SudokuUnlockActivity.getType(activity)){
            case 1:
                Navigator.startMain(activity);
                activity.finish();
                break;
            case 3:
            case 4:
                Navigator.startLogin(activity, false);
                break;
        }
    }

    final SudokuUnlockActivity activity;
}
