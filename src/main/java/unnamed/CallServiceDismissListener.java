/*
 * Click listener that only dismisses the call-service dialog it was given, with no other action.
 */
package unnamed;

import android.view.View;

class CallServiceDismissListener implements View.OnClickListener {
    final CallServiceDialog dialog;

    CallServiceDismissListener(CallServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
