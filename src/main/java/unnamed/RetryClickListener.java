/*
 * Get-code button handler for ConfirmSmsDialog. For bizType 4 it requests a new SMS code, and in
 * phone mode it first checks the phone entry. Any other bizType instead resets payCallback to
 * status 0, clears the error and hides loading.
 */
package unnamed;

import android.view.View;

class RetryClickListener
        implements View.OnClickListener {
    final ConfirmSmsDialog dialog;

    RetryClickListener(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.bizType == 4) {
            String phone = "";
            if ((dialog.mode == ConfirmSmsDialog.TYPE_SMS_AND_PHONE) && (dialog.phoneRequired)) {
                phone = dialog.phoneEdit.getText().toString().trim();
                // Only the length is checked, so any 11-character entry passes. In TYPE_SMS mode,
                // or when phoneRequired is false, an empty phone string is sent.
                if (phone.length() != 11) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
            }
            dialog.requestSmsCode(phone);
            return;
        }
        dialog.payCallback.onStatusChanged(0);
        dialog.payCallback.onShowError("");
        dialog.payCallback.onHideLoading();
    }
}
