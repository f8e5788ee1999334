/*
 * Cancel button handler for ConfirmSmsDialog: it clears the code field, reports status 0 and empty
 * message and error strings to payCallback, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class CancelClickListener
        implements View.OnClickListener {
    final ConfirmSmsDialog dialog;

    CancelClickListener(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.contentText.setText("");
        dialog.payCallback.onStatusChanged(0);
        dialog.payCallback.onShowMessage("");
        dialog.payCallback.onShowError("");
        dialog.dismiss();
    }
}
