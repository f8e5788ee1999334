/*
 * Reacts to a click according to the gesture screen's current type: in the setting types it
 * discards the pending first drawing, and in the unlock types it opens the gesture-password
 * screen.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.ui.SudokuUnlockActivity;

public class SudokuResetClickListener implements View.OnClickListener {
    public SudokuResetClickListener(SudokuUnlockActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (SudokuUnlockActivity.getType(activity)){
            case 1:
                // Clearing the first pattern makes SudokuInputListener treat the next drawing as a
                // first entry again, and the hint and button text return to their initial state.
                if(SudokuUnlockActivity.isNeedLogin(activity)){
                    SudokuUnlockActivity.setFirstPassword(activity, null);
                    SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text1);
                    SudokuUnlockActivity.getManagerView(activity).setText("");
                }else{
                    SudokuUnlockActivity.setFirstPassword(activity, null);
                    SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text1);
                    SudokuUnlockActivity.getManagerView(activity).setText("");
                }
                break;
            case 3:
            case 4:
                // Unlike cases 1 and 5, nothing here touches the stored patterns or finishes this
                // activity.
                Navigator.startGesturePassword(activity);
                break;
            case 5:
                SudokuUnlockActivity.setFirstPassword(activity, null);
                SudokuUnlockActivity.getHintView(activity).setText(R.string.sudoko_draw_pwd_text1);
                SudokuUnlockActivity.getManagerView(activity).setText("");
                break;
        }
    }

    final SudokuUnlockActivity activity;
}
