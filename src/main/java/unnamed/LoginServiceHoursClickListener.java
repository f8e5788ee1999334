/*
 * Picks the support route on the login screen by the local clock: outside service hours it opens
 * feedback, and inside them it shows a call-service dialog.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.personal.LoginFragment;

import java.util.Calendar;

public class LoginServiceHoursClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    public LoginServiceHoursClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Weekdays count 9:00 to 20:59 as open and weekends 9:00 to 17:59; Saturday at 18:30 gives
        // hour 18 and opens feedback, while Tuesday at 18:30 shows the dialog.
        if (hour < 9 || hour > 20 || ((day == Calendar.SUNDAY || day == Calendar.SATURDAY) && (hour < 9 || hour > 17))) {
            Navigator.startFeedback(LoginFragment.contextOf(fragment));
        } else {
            new CallServiceDialog(LoginFragment.contextFrom(fragment)).show();
        }
    }
}
