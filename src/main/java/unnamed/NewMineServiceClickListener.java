/*
 * Click handler that uses the device's local clock to choose between showing a call-service dialog
 * and opening the feedback screen.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.NewMineFragment;

import java.util.Calendar;

public class NewMineServiceClickListener implements View.OnClickListener {
    final NewMineFragment fragment;

    public NewMineServiceClickListener(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int d = c.get(Calendar.DAY_OF_WEEK);

        // Call service within service hours (shorter on weekends), otherwise open feedback
        if (h >= 9 && h <= 20 && !((d == Calendar.SUNDAY ||
                d == Calendar.SATURDAY) && (h < 9 || h > 17))) {
            // This branch is reached on weekdays from 9:00 to 20:59 and on weekends from 9:00 to
            // 17:59. For example, Saturday 18:30 gives h=18 > 17 and falls to feedback, while
            // Tuesday 18:30 lands here.
            CallServiceDialog dialog = new CallServiceDialog(NewMineFragment.getFragmentContext(this.fragment));
            dialog.show();
        } else {
            Navigator.startFeedback(NewMineFragment.getHostContext(this.fragment));
        }
    }
}
