/*
 * Turns an invest result into the next payment step. handlePayResult chooses a branch from payWay
 * and showBox. For payWay 3 it either finishes or shows the error. For payWay 7 it closes loading
 * and hands over to a channel handler from PayHandlerFactory through dispatchPay. For an
 * SMS-confirm result it opens ConfirmSmsDialog. The code entered in the dialog is confirmed
 * through validateInvestCode. Its ValidateCodeCallback reads the package-visible dialog and
 * callback fields, and calls back into handleError on failure. destroy cancels the shared
 * validation request.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.bean.ValidateInvestCodeResponse;

public class PayHandler {
    private static final String TAG = "PayHandler";
    /**
     * errorCode is compared by calling equals on this constant, so a null errorCode counts as a
     * failure in payWay 3 instead of throwing.
     */
    public static final String SUCCESS_CODE = "0000";
    private final static String CODE_INVEST_TIMEOUT = "600326";
    private final static String CODE_SKIP_TOAST = "3069";
    private final static String CODE_RETRY_LATER = "600999";

    private DialogListener listener;
    private PayResultHandler handler;
    private Activity activity;
    /**
     * Package-visible because ValidateCodeCallback reports success through it.
     */
    JsonCallback callback;
    private CloseListener closeListener;
    /**
     * A single request client, created in the constructor, reused by every validateInvestCode call
     * and cancelled by destroy.
     */
    private ApiClient<ValidateInvestCodeResponse> validateTask;
    /**
     * Set only when handlePayResult shows the SMS dialog. ValidateCodeCallback and handleError
     * dismiss it if it is still showing.
     */
    ConfirmSmsDialog dialog;

    public void setOnVerifyListener(DialogListener listener) {
        this.listener = listener;
    }

    public PayHandler(JsonCallback callback, Activity activity, CloseListener closeListener) {
        this.callback = callback;
        this.activity = activity;
        this.closeListener = closeListener;
        this.validateTask = new ApiClient<>(activity, true);
    }

    public void destroy() {
        Logger.log(TAG, "deInit PayHandler");
        if (validateTask != null) {
            validateTask.cancel();
        }
    }

    /**
     * The branches are checked in order, so showBox is examined only when payWay is neither 3 nor
     * 7. For example, payWay 1 with showBox equal to SHOW_VALIDATE_DIALOG opens the SMS dialog.
     * payWay 1 without it only shows errorMsg as a toast, and loading is not closed on that path.
     */
    public void handlePayResult(InvestResultBean bean, PayParams payParams, boolean noPay) {
        int payWay = bean.payWay;
        String errorCode = bean.errorCode;
        // On success the loading state is left for the callback to handle. It is closed here only
        // on failure.
        if (payWay == 3) {
            if (SUCCESS_CODE.equals(errorCode)) {
                callback.onSuccess(null);
            } else {
                closeLoading();
                ToastUtils.show(bean.errorMsg);
            }
            //富友支付
        } else if (payWay == 7) {
            closeLoading();
            if (this.closeListener != null) {
                this.closeListener.onClose();
            }
            // Unlike payWay 3, this branch accepts an empty or null errorCode as success. The pay
            // channel passed on is fixed at 7.
            if (SUCCESS_CODE.equals(errorCode) || TextUtils.isEmpty(errorCode)) {
                dispatchPay(noPay, 7, payParams, bean);
            } else {
                ToastUtils.show(bean.errorMsg);
            }
        } else if (bean.showBox == InvestResultBean.SHOW_VALIDATE_DIALOG) {
            // The bank confirms this payment by SMS: the dialog asks for the code (and for the
            // reserved phone when the bank names none) and confirms through validateInvestCode.
            closeLoading();
            boolean hasMobile = !TextUtils.isEmpty(bean.bankMobile);
            dialog = new ConfirmSmsDialog(callback, activity, payWay, bean.rechargeNo,
                    hasMobile ? ConfirmSmsDialog.TYPE_SMS : ConfirmSmsDialog.TYPE_SMS_AND_PHONE);
            dialog.show();
            dialog.setMessage(hasMobile ? bean.bankMobile : "");
            if (hasMobile) {
                dialog.requestSmsCode(bean.bankMobile);
            }
            if (listener != null) {
                listener.onDialogReady(dialog);
            }
        } else {
            ToastUtils.show(bean.errorMsg);
        }
    }

    /**
     * The toast is always shown. For example, code "3069" with payWay 4 stops after the toast. The
     * same code with payWay 1, or any other code, also clears and dismisses a dialog that is
     * showing and opens the buy-failed screen. code must not be null.
     */
    void handleError(String code, String errorMsg, int payWay) {
        ToastUtils.show(errorMsg);
        if (!code.equals(PayHandler.CODE_SKIP_TOAST) || payWay != 4) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.clearInputs();
                this.dialog.dismiss();
            }
            Navigator.startBuyFailed(activity,errorMsg);
        }
    }

    /**
     * With noPay set, the direct handler is used whatever payWay is. Otherwise only payWay 1 and 7
     * produce a handler, and any other value makes this call do nothing. init must run before
     * handle because the handlers read activity, context and callback inside handle.
     */
    public void dispatchPay(boolean noPay, int payWay, PayParams payParams, InvestResultBean bean) {
        if (noPay) {
            handler = PayHandlerFactory.getInstance().createDirectHandler();
        } else {
            handler = PayHandlerFactory.getInstance().createHandler(payWay);
        }
        if (handler != null) {
            handler.init(activity, callback);
            handler.handle(payParams, bean);
        }
    }

    /**
     * Notifies the close listener, if one was given to the constructor.
     */
    private void closeLoading() {
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    /**
     * The result arrives in ValidateCodeCallback. On SUCCESS_CODE it dismisses the dialog and
     * reports success; for any other code it calls handleError with this payWay.
     */
    public void validateInvestCode(String payId, int payWay, String payPassword) {
        ApiRequests.confirmRecharge(this.validateTask, payWay, payId, payPassword, new ValidateCodeCallback(this, payWay));
    }

    /**
     * Called right after the SMS dialog is shown and, when the bank gave a mobile number, after
     * the first code is requested.
     */
    public interface DialogListener {
        void onDialogReady(ConfirmSmsDialog dialog);
    }

    public interface CloseListener {
        void onClose();
    }
}
