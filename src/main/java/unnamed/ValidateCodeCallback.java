/*
 * Handles the reply to PayHandler.validateInvestCode. SUCCESS_CODE dismisses the SMS dialog if it
 * is showing and reports success with null data. Any other code goes to handleError along with the
 * pay channel given at construction.
 */
package unnamed;

import cn.peltanix.app.bean.ValidateInvestCodeResponse;

class ValidateCodeCallback extends ApiClient.AsyncCallback<ValidateInvestCodeResponse> {
    final int payWay;
    final PayHandler handler;

    ValidateCodeCallback(PayHandler handler, int payWay) {
        this.handler = handler;
        this.payWay = payWay;
    }

    @Override
    public void onSuccess(ValidateInvestCodeResponse bean) {
        // bean.errorCode is dereferenced directly, so the reply must carry a code.
        if (bean.errorCode.equals(PayHandler.SUCCESS_CODE)) {
            if (this.handler.dialog != null && this.handler.dialog.isShowing()) {
                this.handler.dialog.dismiss();
            }
            this.handler.callback.onSuccess(null);
        } else {
            this.handler.handleError(bean.errorCode, bean.errorMsg, this.payWay);
        }
    }

}
