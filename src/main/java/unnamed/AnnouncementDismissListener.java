/*
 * Click listener for the announcement dialog's button; any click dismisses the dialog it was
 * given.
 */
package unnamed;

import android.view.View;

class AnnouncementDismissListener implements View.OnClickListener {
    final AnnouncementDialog dialog;

    AnnouncementDismissListener(AnnouncementDialog announcementDialog) {
        this.dialog = announcementDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
