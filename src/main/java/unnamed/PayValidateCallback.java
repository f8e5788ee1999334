/*
 * Handles the reply to a request for an SMS verification code for ConfirmSmsDialog. An error code
 * of "0000" counts as success: the phone field is locked, the dialog stops requiring a phone
 * entry, and its countdown starts. Any other code shows the server message and unlocks the field.
 */
package unnamed;

import cn.peltanix.app.bean.PayValidateInfo;

class PayValidateCallback extends ApiClient.AsyncCallback<PayValidateInfo> {
    final ConfirmSmsDialog dialog;

    PayValidateCallback(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(PayValidateInfo data) {
        Logger.info("MakeSureDialog", "getPayValidateCode success");
        if (data.errorCode.equals("0000")) {
            dialog.phoneRequired = false;
            dialog.phoneEdit.setFocusable(false);
            dialog.phoneEdit.setEnabled(false);
            dialog.startCountDown();
        } else {
            ToastUtils.show(data.errorMsg);
            dialog.phoneEdit.setFocusable(true);
            dialog.phoneEdit.setEnabled(true);
        }
    }

    @Override
    public void onError(int code, String error) {
        Logger.error("MakeSureDialog", "getPayValidateCode failed");
        // After a request failure, the phone field is unlocked only in the mode where the user
        // also enters a phone number.
        if (dialog.mode == ConfirmSmsDialog.TYPE_SMS_AND_PHONE) {
            dialog.phoneEdit.setFocusable(true);
            dialog.phoneEdit.setEnabled(true);
        }
        ToastUtils.show(error);
    }
}
