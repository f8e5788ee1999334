/*
 * Shows an SMS-code confirmation dialog for a payment, optionally with a phone field when mode is
 * TYPE_SMS_AND_PHONE. onCreate builds the views and attaches the confirm, cancel and retry click
 * listeners, the countdown formatter and reset listener, and a dismiss listener. Those helper
 * classes then work directly on this dialog's package-private fields and on payCallback. For
 * bizType 4, a retry click calls requestSmsCode. startCountDown locks the retry view for a
 * 60-second countdown. Confirm passes the typed code to payCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.PayValidateInfo;
import cn.peltanix.app.view.CountDownView;
import cn.peltanix.app.view.XEditText;

public class ConfirmSmsDialog extends DialogUtils.BaseDialog {

    public static final int TYPE_SMS = 0;//验证码
    public static final int TYPE_SMS_AND_PHONE = 1;//验证码和手机

    private static final String TAG = "MakeSureDialog";
    private CountDownView retryView;
    /**
     * contentText, phoneEdit, mode, phoneRequired, bizType, payCallback and smsCodeClient are
     * package-private because the helper listener classes read them directly.
     */
    TextView contentText;
    XEditText phoneEdit;
    int mode = TYPE_SMS;
    /**
     * RetryClickListener reads the phone field only when this is true and mode is
     * TYPE_SMS_AND_PHONE.
     */
    boolean phoneRequired = true;
    private String orderNo;
    private Context context;
    int bizType;
    final ViewCallback payCallback;

    public ConfirmSmsDialog(ViewCallback payCallback, Context context,
                            int bizType, String orderNo, int mode) {
        super(context, R.style.Dialog);
        this.payCallback = payCallback;
        this.context = context;
        this.bizType = bizType;
        this.orderNo = orderNo;
        this.mode = mode;
    }

    /**
     * Replaces the values that requestSmsCode sends and that the confirm and retry listeners
     * compare against 4.
     */
    public void setBizParams(int bizType, String orderNo) {
        this.bizType = bizType;
        this.orderNo = orderNo;
    }

    ApiClient<PayValidateInfo> smsCodeClient;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_make_sure);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.contentText = ((TextView) findViewById(R.id.dialog_content));
        this.phoneEdit = ((XEditText) findViewById(R.id.dialog_eTmobile));
        this.contentText.setText("");
        findViewById(R.id.dialog_ok).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.dialog_cancel).setOnClickListener(new CancelClickListener(this));
        this.retryView = ((CountDownView) findViewById(R.id.dialog_retry));
        this.retryView.setTextFormatter(new CountDownTextFormatter(this));
        this.retryView.setOnCountDownListener(new CountDownResetListener(this));
        this.retryView.setOnClickListener(new RetryClickListener(this));
        setOnDismissListener(new SmsDialogDismissListener(this));
        // TYPE_SMS hides the phone field and gives the retry view the same background that
        // startCountDown uses. TYPE_SMS_AND_PHONE shows the field and leaves retry enabled, in the
        // state CountDownResetListener restores. Any other mode value skips both branches.
        if (this.mode == TYPE_SMS) {
            this.phoneEdit.setVisibility(View.GONE);
            this.retryView.setBackgroundColor(-2697514);
        } else if (this.mode == TYPE_SMS_AND_PHONE) {
            phoneEdit.setEnabled(true);
            phoneEdit.setFocusable(true);
            this.phoneEdit.setVisibility(View.VISIBLE);
            this.retryView.setText("获取");
            this.retryView.setEnabled(true);
            this.retryView.setBackgroundColor(Color.RED);
        }

        // SmsDialogDismissListener cancels this client on dismiss, and requestSmsCode passes it to
        // the request, so onCreate must have run before a code is requested.
        smsCodeClient = new ApiClient<>(context, true);
    }

    /**
     * The null checks let this be called before onCreate has bound the views.
     */
    public void clearInputs() {
        if (contentText != null) {
            contentText.setText("");
        }
        if (phoneEdit != null) {
            phoneEdit.setText("");
        }
    }

    /**
     * Needs retryView from onCreate. The view stays disabled while counting down from
     * CountDownConfig's 60000 ms, shown in seconds by CountDownTextFormatter, until
     * CountDownResetListener re-enables it.
     */
    public void startCountDown() {
        retryView.hide();
        CountDownView.CountDownTask countDownTask = new CountDownView.CountDownTask();
        countDownTask.execute(new CountDownView.TimeInfo[]{new CountDownConfig(this)});
        retryView.startCountDown(countDownTask, false);
        retryView.setBackgroundColor(-2697514);
        retryView.setEnabled(false);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(mode == TYPE_SMS ?
                "本次交易需要短信确认，检验码已发送至您手机" + ToastUtils.formatPhone(message.toString()) :
                "本次交易需要输入您的银行预留手机号及短信验证码");
    }

    void requestSmsCode(String phoneNum) {
        // The business type set on the dialog is sent, and the result goes to PayValidateCallback.
        ApiRequests.requestRechargeSmsCode(smsCodeClient, bizType, orderNo, phoneNum, new PayValidateCallback(this));
    }
}
