/*
 * Phone-number login screen that requests an SMS code and then submits the number together with
 * that code. initArguments creates the request clients and reads the heading texts, the type and
 * the result flag, and initViews binds the views, prefills the account and picks the headings.
 * Taps reach requestCode or submitLogin through onClick, and their callbacks are built with this
 * fragment. The static accessors below expose its private fields and methods to such outside code.
 * Within this class, openNextPage is reached only through finishLogin, and onBackPressed may open
 * the gesture unlock screen before leaving.
 */
package cn.peltanix.app.ui.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.HomeTextInstructionBean;
import cn.peltanix.app.bean.LoginInfoBean;
import cn.peltanix.app.bean.Lotter;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.SudokuUnlockActivity;
import cn.peltanix.app.ui.fragment.ManagerGesturePassword;
import cn.peltanix.app.view.XImageView;

import java.util.List;

import unnamed.LoginCodeTextWatcher;
import unnamed.LoginServiceHoursClickListener;
import unnamed.LoginEnableCallback;
import unnamed.LoginSmsCodeCallback;
import unnamed.LoginResultCallback;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;
import unnamed.Navigator;
import unnamed.ApiClient;
import unnamed.ApiRequests;

/**
 * Both the view clicks and the agreement check are handled in onClick; listeners that need more
 * than a view id are separate objects holding this fragment.
 */
public class LoginFragment extends BaseActionbarFragment implements View.OnClickListener {
    private CheckBox agreeCheckBox;
    private EditText accountInput;
    private EditText codeInput;
    private TextView getCodeButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bottomText;
    private TextView limitView;
    private FrameLayout progressLayout;
    private ApiClient<String> sendCodeTask;
    private ApiClient<LoginInfoBean> loginTask;
    private ApiClient<Lotter> lotteryTask;
    private SharedPrefs settings;

    private String phone;
    private boolean returnsResult;

    private List<HomeTextInstructionBean.Msg3Bean> textBeans;
    private int type;

    /**
     * contextOf, contextFrom and contextFor all return the same inherited context field.
     */
    public static Context contextOf(LoginFragment fragment) {
        return fragment.context;
    }

    public static Context contextFrom(LoginFragment fragment) {
        return fragment.context;
    }

    public static Context contextFor(LoginFragment fragment) {
        return fragment.context;
    }

    /**
     * These accessors hand out the live views and preferences, not copies, so outside code that
     * changes them changes this screen.
     */
    public static TextView getGetCodeButton(LoginFragment fragment) {
        return fragment.getCodeButton;
    }

    public static FrameLayout getProgressLayout(LoginFragment fragment) {
        return fragment.progressLayout;
    }

    public static SharedPrefs getSettings(LoginFragment fragment) {
        return fragment.settings;
    }

    public static String getPhone(LoginFragment fragment) {
        return fragment.phone;
    }

    /**
     * restartCountdown and finishLogin give outside code a way to run the private startCountdown
     * and openNextPage.
     */
    public static void restartCountdown(LoginFragment fragment) {
        fragment.startCountdown();
    }

    public static EditText getCodeInput(LoginFragment fragment) {
        return fragment.codeInput;
    }

    public static BaseActivity getHostActivity(LoginFragment fragment) {
        return fragment.activity;
    }

    public static void finishLogin(LoginFragment fragment) {
        fragment.openNextPage();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // sendCodeTask, loginTask and lotteryTask are created here, before initViews runs, so all
        // three exist by the time any click can happen.
        sendCodeTask = new ApiClient<String>(context);
        loginTask = new ApiClient<LoginInfoBean>(context, true, false);
        lotteryTask = new ApiClient<Lotter>(context);

        // The cast is unchecked; textBeans is null when the caller put nothing under "_TEXTBEAN".
        textBeans = (List<HomeTextInstructionBean.Msg3Bean>) arguments.getSerializable("_TEXTBEAN");
        // A missing "_TYPEOF" gives 0, which initViews treats like any value outside 1 to 3.
        type = arguments.getInt("_TYPEOF");
        // returnsResult decides whether openNextPage sets a result before finishing.
        returnsResult = arguments.getBoolean("_DATA", false);
        settings = SharedPrefs.getDefault();
    }

    @Override
    protected String getTitleText() {
        return "登录/注册";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the code button's countdown state is set up
        // again each time the page comes back.
        startCountdown();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }


    @Override
    protected void initViews(View rootView) {
        // The progress layout found here is what requestCode shows while the SMS request is
        // pending.
        progressLayout = (FrameLayout) rootView.findViewById(R.id.project_detail_chart_progress_layout);

        accountInput = (EditText) rootView.findViewById(R.id.login_account);
        codeInput = (EditText) rootView.findViewById(R.id.login_code);
        getCodeButton = (TextView) rootView.findViewById(R.id.login_get_code);
        titleView = (TextView) rootView.findViewById(R.id.login_title);
        subtitleView = (TextView) rootView.findViewById(R.id.login_title1);
        bottomText = (TextView) rootView.findViewById(R.id.tv_bottom);
        limitView = (TextView) rootView.findViewById(R.id.tv_limit);
        limitView.setOnClickListener(this);

        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_ok);
        TextView loginButton = (TextView) rootView.findViewById(R.id.login_login);
        XImageView serviceView = (XImageView) rootView.findViewById(R.id.login_service);
        // The service image comes from the app-wide config manager at the time the views are
        // built.
        serviceView.setImage(StoneApp.getInstance().getAppConfigManager().getPlatformContactPhoneImg());

        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // Prefills the account saved under "REG_ACCOUNT", or leaves the field empty when nothing
        // is saved.
        accountInput.setText(settings.get("REG_ACCOUNT", ""));
        accountInput.setSelection(accountInput.getText().length());//光标放到最后

        // The code field's watcher also gets this fragment, so it can reach the accessors above.
        codeInput.addTextChangedListener(new LoginCodeTextWatcher(this));

        serviceView.setOnClickListener(new LoginServiceHoursClickListener(this));

        // For types 1 to 3 the entry at that index is used, so textBeans must be non-null and hold
        // at least type + 1 entries; type 3 reads the fourth entry.
        if (type == 1 || type == 2 || type == 3) {
            HomeTextInstructionBean.Msg3Bean bean = textBeans.get(type);
            titleView.setText(bean.loginstrmain);
            subtitleView.setText(bean.loginstrsub);
        } else {
            // For any other type the headings come from the preferences "TEXTLOGINTITLE" and
            // "TEXTLOGINSUB" when no list was passed, and empty strings are shown if those are
            // missing.
            if (textBeans == null) {
                SharedPrefs settings = SharedPrefs.getDefault();
                String loginFirstTipString = settings.get("TEXTLOGINTITLE", "");
                String loginFirstSubtitleString = settings.get("TEXTLOGINSUB", "");
                //渲染到界面
                titleView.setText(loginFirstTipString);
                subtitleView.setText(loginFirstSubtitleString);
            } else {
                // With a list present but a type outside 1 to 3, the first entry supplies the
                // headings.
                HomeTextInstructionBean.Msg3Bean bean = textBeans.get(0);
                titleView.setText(bean.loginstrmain);
                subtitleView.setText(bean.loginstrsub);
            }
        }
    }

    private void startCountdown() {
        // Gives ToastUtils the button, the preference key "REG_TIME", the idle label and a
        // callback bound to this fragment; called from onResume and through restartCountdown.
        ToastUtils.startCountdown(getCodeButton, "REG_TIME", "获取验证码", new LoginEnableCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_get_code:
                requestCode();
                // The event is logged after every tap, even when requestCode rejects the number.
                StatisticBean.onEvent("60", "1");
                break;
            case R.id.login_login:
                // Without the agreement box checked, only a centered toast is shown: no request is
                // sent and no event is logged.
                if (!agreeCheckBox.isChecked()) {
                    Toast toast = Toast.makeText(context, "请勾选同意服务协议", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    submitLogin();
                    StatisticBean.onEvent("62", "1");
                }
                break;
            case R.id.tv_limit:
                Navigator.openWebPageWithTitle(context, "https://h5.example/build/html/purchaseOrder/xy.html", "用户服务协议");
                break;
        }
    }


    private void requestCode() {
        phone = accountInput.getText().toString().trim();
        // Only the trimmed length is checked, so any 11 characters pass; "1380000" with 7
        // characters is rejected.
        if (phone.length() != 11)
            ToastUtils.show("请输入正确的手机号码");
        else {
            // The progress shows and the button stays disabled while the request is pending. The
            // callback gets this fragment so it can reach the button, progress layout and countdown.
            progressLayout.setVisibility(View.VISIBLE);
            getCodeButton.setEnabled(false);
            ApiRequests.sendSmsCode(sendCodeTask, phone, new LoginSmsCodeCallback(this));
        }
    }

    private void submitLogin() {
        // The phone field is read again here, so a number typed after the code was sent is the one
        // used for login.
        phone = accountInput.getText().toString().trim();
        if (phone.length() != 11)
            ToastUtils.show("请输入正确的手机号码");
        else {
            String code = codeInput.getText().toString().trim();
            // The code must be exactly 6 characters after trimming; no request is sent otherwise.
            if (code.length() != 6)
                ToastUtils.show("请输入正确的验证码");
            else
                ApiRequests.login(loginTask, phone, code, "", new LoginResultCallback(this));
        }
    }

    /**
     * Without returnsResult the page just closes. With it, an empty result bundle is set under
     * RESULT_OK first so the caller sees the login finished.
     */
    private void openNextPage() {

        if (!returnsResult) {
            goBack();
        } else {
            Bundle result = new Bundle();
            setResult(RESULT_OK, result);
            goBack();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // When the host activity has backIntercepted set, the press is consumed here and neither
        // the event nor the unlock check runs.
        if (((BaseActivity) getActivity()).backIntercepted) {
            return true;
        } else {
            StatisticBean.onEvent("64", "1");
            // The unlock screen is started only when SudokuUnlockActivity.visible is true, a
            // gesture password is stored under "SUDOKO_PWD", and no fragment is tagged with
            // ManagerGesturePassword's simple class name.
            if (SudokuUnlockActivity.visible) {
                String password = settings.get("SUDOKO_PWD", "");
                if (!TextUtils.isEmpty(password)) {//有手势密码
                    Fragment fragment = getFragmentManager().findFragmentByTag(ManagerGesturePassword.class.getSimpleName());
                    if (fragment == null)
                        Navigator.startSudokuUnlock(context, 3);
                }
            }
            // The base back handling still runs after the unlock screen is started.
            return super.onBackPressed();
        }

    }

}
