package unnamed;

import android.content.DialogInterface;

class SmsDialogDismissListener
        implements DialogInterface.OnDismissListener {
    final ConfirmSmsDialog dialog;

    SmsDialogDismissListener(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs on every dismissal, including cancel and outside touch. The code is cleared only when
     * smsCodeClient exists.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.smsCodeClient != null) {
            dialog.smsCodeClient.cancel();
            if (dialog.contentText != null) {
                dialog.contentText.setText("");
            }
        }
    }
}
