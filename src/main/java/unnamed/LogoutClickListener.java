/*
 * Click handler for the logout confirmation: it clears the session through UserSession.logout,
 * takes the personal fragment back, then dismisses the dialog, in that order.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.personal.PersonalFragment;

/**
 * Confirms the log-out of the personal centre: ends the session, leaves the page, closes the dialog.
 */
public class LogoutClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    final MessageDialog dialog;

    public LogoutClickListener(PersonalFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserSession.logout();
        fragment.goBack();
        dialog.dismiss();
    }
}
