/*
 * Confirm button handler for ConfirmSmsDialog: it checks the typed code and hands it to
 * payCallback as both the message and the loading argument.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class ConfirmClickListener
        implements View.OnClickListener {
    final ConfirmSmsDialog dialog;

    ConfirmClickListener(ConfirmSmsDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        String code = dialog.contentText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Only the trimmed length is checked. Five characters are rejected, while six or more
        // pass, e.g. "1234567".
        if (code.length() < 6) {
            ToastUtils.show("验证码格式不正确");
            return;
        }
        // Only bizType 4 reports a status change before the code is passed on. Other types go
        // straight to the two callbacks.
        if (dialog.bizType == 4) {
            dialog.payCallback.onStatusChanged(dialog.bizType);
        }
        dialog.payCallback.onShowMessage(code);
        dialog.payCallback.onShowLoading(code);
    }
}
