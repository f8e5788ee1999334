/*
 * Drives a wallet screen that moves money in from a bank card or out to one, with the mode read
 * from the "_TYPE" argument: MODE_SELECT means transfer-in and any other value means transfer-out.
 * onInit creates the loaders and the PayHandler, initViews shapes the shared layout for the mode,
 * and loadData either fetches the user's saved cards or falls back to manual card entry. A submit
 * click validates amount and card details in checkAmount, then onHideLoading sends a recharge
 * request or opens a confirmation dialog. Outcomes arrive through onSuccess/onFailure, the payment
 * SDK result read in onStart, and onFragmentResult. Card fields such as bankCardNo, acctName, idNo
 * and sessionId are shared state filled by applyBank, fillCardInfo and checkAmount and read when
 * requests are built.
 */
package cn.peltanix.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.BankResultBean.BankBean;
import cn.peltanix.app.bean.CardWithdrawalInfo;
import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.utils.StonePayUtils;
import cn.peltanix.app.view.XTextView;

import com.fuiou.pay.FyPay;
import com.fuiou.pay.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

import unnamed.WalletInEnableCallback;
import unnamed.WalletInSubmitTask;
import unnamed.WalletInAmountWatcher;
import unnamed.WalletInOutEmptyListener;
import unnamed.WalletInOutBankListCallback;
import unnamed.WithdrawInfoCallback;
import unnamed.InvestResultCallback;
import unnamed.WalletInOutConfirmDialog;
import unnamed.ConfirmCloseClickListener;
import unnamed.ConfirmRechargeClickListener;
import unnamed.ThreadUtils;
import unnamed.CountTipClickListener;
import unnamed.ToastUtils;
import unnamed.BankChooseDialog;
import unnamed.MessageDialog;
import unnamed.PayResultHelper;
import unnamed.CardNumberWatcher;
import unnamed.Navigator;
import unnamed.UserSession;
import unnamed.TitledText;
import unnamed.InputValidator;
import unnamed.PayRequest;
import unnamed.PayHandler;
import unnamed.JsonCallback;
import unnamed.ApiClient;
import unnamed.ApiRequests;

/**
 * Serves as its own listener for bank choice, clicks and JSON/payment callbacks, so most overrides
 * below are entry points called from outside; onSuccess, onHideLoading, onUseNewCard and
 * onBankPicked are also called from inside the class.
 */
public class WalletInOutFragment extends BaseActionbarFragment implements BankChooseDialog.BankChooseCallback, View.OnClickListener, JsonCallback {
    private View bankLayout;
    private View newCardLayout;
    private TextView nameText;
    private EditText cardInput;
    private TextView idText;
    private TextView mobileText;
    private XTextView limitText;
    private XTextView riskNoticeText;
    private CheckBox agreeCheckBox;
    private EditText moneyInput;
    private TextView bankTypeText;
    private TextView bankNameText;
    private ImageView bankImage;
    private TextView countText;
    private ImageView moneyLimitImage;

    private ApiClient<List<BankBean>> bankListLoader;
    private List<BankBean> bankList;
    /**
     * Screen mode: MODE_SELECT is transfer-in and every other value is transfer-out; MODE_HIDDEN
     * also loads withdrawal info whenever a saved card is applied.
     */
    private int type;
    private TextView submitButton;
    /**
     * -1 while no saved card is applied (set in onInit and onUseNewCard); otherwise the id of the
     * applied BankBean.
     */
    private long bankId;
    /**
     * True while the manual new-card form is in use; fillCardInfo then reads the card number from
     * the input, and onBackPressed returns to the first saved card instead of leaving.
     */
    private boolean bankSelected;
    public CardWithdrawalInfo cardInfo;
    private ApiClient<CardWithdrawalInfo> cardInfoLoader;
    private ApiClient<String> stringLoader;
    private ApiClient<InvestResultBean> investResultLoader;
    private ApiClient balanceLoader;

    private PayHandler presenter;
    private boolean fastMode;
    /**
     * Count reported through onStatusChanged and sent with the recharge; reset to 0 whenever a
     * saved card is picked or manual entry is chosen.
     */
    private int retryCount;

    /**
     * Amount normalised by checkAmount through BigDecimal, e.g. input "10" becomes "10.0"; also
     * passed to the status screens and the recharge request.
     */
    private String money;
    private String bankCardNo;
    /**
     * Set by onShowError and cleared by applyBank, so a code received for the previous card is
     * dropped when the card changes.
     */
    private String smsCode;
    /**
     * Set by onShowMessage and sent with the recharge request.
     */
    private String verifyCode;
    /**
     * Set by onShowToast, reset to empty at init and at each submit click.
     */
    private String remark;
    private int limitCount = 0;

    private String acctName;
    private String idNo;
    /**
     * Phone used for the transfer: taken from the manual mobile field when there are no saved
     * cards, replaced by the session phone in checkAmount for logged-in users, and stored as the
     * session phone in onSuccess.
     */
    private String sessionId;
    private InvestResultBean investResult;
    private StonePayUtils.PayCallBack payCallBack;

    private LinearLayout loginLayout;

    /**
     * Login state captured in onInit; if the user was logged out then, a successful transfer-in
     * adds IS_OBTAINED=1 to the result screen's arguments.
     */
    private boolean obtainedFlag;
    /**
     * When true, onBackPressed skips the return to the saved card and leaves normally; set after a
     * status-8 result or through setBackDisabled.
     */
    private boolean backDisabled;
    /**
     * Read from the "_DATA" argument and forwarded unchanged to both status screens.
     */
    private boolean dataFlag;
    private TextView loginText;
    private TextView outRuleText;
    private RelativeLayout inSectionLayout;
    private XTextView instructionText;
    /**
     * These static accessors give code outside the class access to private fields and methods;
     * each reads or writes the field directly, with no checks or copying.
     */
    public static EditText getMoneyInput(WalletInOutFragment fragment) {
        return fragment.moneyInput;
    }

    public static TextView getCountText(WalletInOutFragment fragment) {
        return fragment.countText;
    }

    public static TextView getSubmitButton(WalletInOutFragment fragment) {
        return fragment.submitButton;
    }

    public static int getType(WalletInOutFragment fragment) {
        return fragment.type;
    }

    public static List<BankBean> getBankList(WalletInOutFragment fragment) {
        return fragment.bankList;
    }

    public static void setBankList(WalletInOutFragment fragment, List<BankBean> bankList) {
        fragment.bankList = bankList;
    }

    public static void applyBankTo(WalletInOutFragment fragment, BankBean bank) {
        fragment.applyBank(bank);
    }

    public static void setInvestResult(WalletInOutFragment fragment, InvestResultBean result) {
        fragment.investResult = result;
    }

    /**
     * Builds a new PayRequest from the current fields on each call instead of returning a stored
     * one.
     */
    public static PayRequest getRequestBean(WalletInOutFragment fragment) {
        return fragment.buildRequest();
    }

    public static PayHandler getPresenter(WalletInOutFragment fragment) {
        return fragment.presenter;
    }

    public static boolean isFastMode(WalletInOutFragment fragment) {
        return fragment.fastMode;
    }

    public static ApiClient<String> getStringLoader(WalletInOutFragment fragment) {
        return fragment.stringLoader;
    }

    public static String getMoney(WalletInOutFragment fragment) {
        return fragment.money;
    }

    public static long getBankId(WalletInOutFragment fragment) {
        return fragment.bankId;
    }

    public static android.content.Context getAppContext(WalletInOutFragment fragment) {
        return fragment.context;
    }

    public static void setBackDisabled(WalletInOutFragment fragment, boolean disabled) {
        fragment.backDisabled = disabled;
    }

    public static void forwardStep(WalletInOutFragment fragment, int resultCode, Bundle data) {
        fragment.setResult(resultCode, data);
    }

    public static void showSuccessResult(WalletInOutFragment fragment) {
        fragment.showSuccessResult();
    }

    /**
     * Reports back to the caller, passing requestCode as the result code with no data, then opens
     * WalletStatusFragment under request code 7. Transfer-in adds the order number when a recharge
     * result exists, and adds IS_OBTAINED when the user was logged out at init.
     */
    private void showSuccessResult(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("_ANIM", false);
        bundle.putString("_MONEY", money);
        bundle.putInt("_TYPE", type);
        bundle.putBoolean("_SUCCESS", true);
        bundle.putBoolean("_DATA", dataFlag);
        if (type == BankChooseDialog.MODE_SELECT && investResult != null){
            bundle.putString("_DATA1", investResult.rechargeNo);
        }
        if (type == BankChooseDialog.MODE_SELECT && !obtainedFlag){
            bundle.putInt("IS_OBTAINED", 1);
        }
        setResult(requestCode, null);
        String title = type == BankChooseDialog.MODE_SELECT ? "转入结果" : "转出结果";
        Navigator.startFragmentForResult(context, WalletStatusFragment.class, title, bundle, 7);
    }

    /**
     * Same as showSuccessResult, but the arguments carry _SUCCESS false with no order number or
     * IS_OBTAINED, and the status screen opens under request code 8 instead of 7.
     */
    private void showFailureResult(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("_ANIM", false);
        bundle.putString("_MONEY", money);
        bundle.putInt("_TYPE", type);
        bundle.putBoolean("_SUCCESS", false);
        bundle.putBoolean("_DATA", dataFlag);
        setResult(requestCode, null);
        String title = type == BankChooseDialog.MODE_SELECT ? "转入结果" : "转出结果";
        Navigator.startFragmentForResult(context, WalletStatusFragment.class, title, bundle, 8);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results for any other request code come from other screens; of those, only result code 8
        // is handled, with a dialog that offers to call support and adds the order number when a
        // recharge result exists.
        if (requestCode != this.requestCode){
            if (resultCode == 8){
                MessageDialog dialog = new MessageDialog(context);
                dialog.setMessage("交易异常，请联系客服");
                if (investResult != null){
                    dialog.setMessage("交易异常，请联系客服\n[订单号：" + investResult.rechargeNo + "]");
                }
                dialog.setFirstButton("取消", new ConfirmCloseClickListener(this,dialog));
                dialog.setSecondButton("呼叫客服", new ConfirmRechargeClickListener(this, dialog));
                dialog.show();
            }
            return;
        }
        // For this fragment's own request: 32768 refreshes the login prompt and reloads the bank
        // list; 8 passes _STATUS 8 up to the caller, sets backDisabled and leaves; 7 posts
        // WalletInSubmitTask after 100 ms.
        switch (resultCode){
            case 32768:
                updateLoginVisibility();
                loadBankList();
                break;
            case 8:
                Bundle bundle = new Bundle();
                bundle.putInt("_TYPE", type);
                bundle.putInt("_STATUS", 8);
                setResult(this.requestCode, bundle);
                backDisabled = true;
                goBack();
                break;
            case 7:
                postDelayed(new WalletInSubmitTask(this), 100);
                break;
        }
    }

    /**
     * Stores sessionId as the session phone and, when a recharge result exists, its userId, then
     * opens the success screen. The json argument is not read, which lets onStart call this with
     * null.
     */
    @Override
    public void onSuccess(JSONObject json) {
        UserSession.setPhone(sessionId);
        if(investResult != null) {
            UserSession.setUserId(investResult.userId);
        }
        showSuccessResult();
    }


    /**
     * The json argument is ignored; every failure goes straight to the failure status screen.
     */
    @Override
    public void onFailure(JSONObject json) {
        showFailureResult();
    }

    @Override
    public Activity getActivity2(){
        return super.getActivity();
    }

    /**
     * Runs before the views exist. It initialises the payment SDK, resets remark and bankId, reads
     * the mode (defaulting to transfer-in) and the data flag, and creates one ApiClient per
     * response type.
     */
    @Override
    protected void onInit(Bundle arguments) {
        super.onInit(arguments);
        FyPay.init(context);
        remark = "";
        bankId = -1;
        type = arguments.getInt("_TYPE", BankChooseDialog.MODE_SELECT);
        dataFlag = arguments.getBoolean("_DATA", false);
        cardInfoLoader = new ApiClient<>(context);
        stringLoader = new ApiClient<>(context, true);
        bankListLoader = new ApiClient<>(context, true);
        investResultLoader = new ApiClient<>(context, true);
        balanceLoader = new ApiClient(context, true);
        // Captured here, before any login started from this screen, so showSuccessResult can tell
        // whether the user logged in during this visit.
        obtainedFlag = UserSession.isLoggedIn();
        presenter = new PayHandler(this, activity, new WalletInEnableCallback(this));
    }

    @Override
    public void onUserVisible(boolean visible) {
        super.onUserVisible(visible);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    protected String getTitleText() {
        // The transfer-in title depends on login state at the time it is requested, not at init.
        if (type == BankChooseDialog.MODE_SELECT){
            return UserSession.isLoggedIn() ? "早投入,早收益" : "人生总有第一次~";
        }
        else {
            return "转出";
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        if (type != BankChooseDialog.MODE_SELECT && type != BankChooseDialog.MODE_HIDDEN){
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        return inflater.inflate(R.layout.fragment_wallet_in, container, false);
    }

    /**
     * Both modes use one layout. Views are looked up first, shared listeners are attached, and
     * then the mode branch shows or hides sections.
     */
    @Override
    protected void initViews(View contentView) {
        loginText = findView(R.id.tv_login);
        outRuleText = findView(R.id.tv_out_rule);//-------转出须知
        loginLayout = findView(R.id.ll_login);
        loginLayout.setVisibility(View.GONE);
        onUserVisible(true);
        onVisibilityChanged(true);

        bankLayout = findView(R.id.wallet_bank_layout);
        moneyLimitImage = findView(R.id.iv_money_limit);
        inSectionLayout = findView(R.id.ll_in_sec);
        CheckBox buyWayCb = findView(R.id.buy_way2);
        buyWayCb.setVisibility(View.GONE);
        agreeCheckBox = findView(R.id.cb_ok);
        bankNameText = findView(R.id.wallet_bank_name);
        bankTypeText = findView(R.id.wallet_bank_type);
        moneyInput = findView(R.id.wallet_money);
        limitText = findView(R.id.wallet_limit);
        riskNoticeText = findView(R.id.wallet_limit1);
        instructionText = findView(R.id.tv_instruction);
        submitButton = findView(R.id.wallet_submit);
        countText = findView(R.id.wallet_count);
        bankImage = findView(R.id.wallet_bank_img);
        newCardLayout = findView(R.id.wallet_new_layout_card);
        nameText = findView(R.id.wallet_name);
        cardInput = findView(R.id.wallet_card);
        idText = findView(R.id.wallet_id);
        mobileText = findView(R.id.wallet_mobile);
        loginText.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        cardInput.addTextChangedListener(new CardNumberWatcher(cardInput)); //卡号格式化
        moneyInput.addTextChangedListener(new WalletInAmountWatcher(this, moneyInput));
        submitButton.setOnClickListener(this);
        // Transfer-in uses a whole-number keyboard and a 2-yuan hint, adds the contract, risk and
        // instruction links, and enables submit only while the agreement box is checked.
        if (type == BankChooseDialog.MODE_SELECT){
            moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER);//键盘类型
            moneyInput.setHint("2元起投");
            moneyLimitImage.setVisibility(View.VISIBLE);
            moneyLimitImage.setOnClickListener(this);
            inSectionLayout.setVisibility(View.VISIBLE);
            instructionText.setVisibility(View.VISIBLE);
            limitText.setOnClickListener(this);
            riskNoticeText.setOnClickListener(this);
            instructionText.setOnClickListener(this);
            outRuleText.setVisibility(View.GONE);
            countText.setText("预期明日开始计算收益");
            countText.setOnClickListener(new CountTipClickListener(countText, new WalletInOutEmptyListener(this)));
            agreeCheckBox.setOnClickListener(this);
            submitButton.setBackgroundResource(R.drawable.button_check_ok);
            submitButton.setEnabled(agreeCheckBox.isChecked());
        }
        else {
            instructionText.setVisibility(View.GONE);
            newCardLayout.setVisibility(View.GONE);
            moneyLimitImage.setVisibility(View.GONE);
            inSectionLayout.setVisibility(View.GONE);
            outRuleText.setVisibility(View.VISIBLE);
            moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            String number = ToastUtils.highlight("#EC1316", String.valueOf(3));
            countText.setText(Html.fromHtml("今天还可以转出" + number + "次，预计1-2个工作日到账<br/>转出后，忠诚奖励会重新计算哦～"));
            submitButton.setBackgroundResource(R.drawable.button_zhuanchu);
        }
        // Runs last so the login prompt, hidden near the top, becomes visible only for logged-out
        // users.
        updateLoginVisibility();
    }

    @Override
    public void loadData() {
        loadBankList();
    }


    /**
     * Logged-in users get their saved cards through WalletInOutBankListCallback; for others no
     * cards are fetched and the screen goes straight to manual card entry.
     */
    private void loadBankList(){
        if (UserSession.isLoggedIn()) {
            ApiRequests.getBankCardList(bankListLoader, new WalletInOutBankListCallback(this));
        }
        else {
            onUseNewCard();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // For transfer-in only, reads the payment SDK's stored result. Non-empty sdk_data whose
        // parsed code is "0000" is treated as success; any other code shows the parsed subtitle as
        // a toast.
        if (type == BankChooseDialog.MODE_SELECT){
            String rspCode = AppConfig.getData( context, "rsp_code" );
            String rspDesc = AppConfig.getData( context, "rsp_desc" );
            String sdkData = AppConfig.getData( context, "sdk_data" ).trim();
            if (!TextUtils.isEmpty(sdkData)){
                TitledText titled = PayResultHelper.parseResult(sdkData);
                String code = titled.getTitle();
                if ("0000".equals(code)){
                    onSuccess(null);
                } else {
                    ToastUtils.showToast(titled.getSubtitle());
                }

            }
            Log.d("result", "RSP_CODE=" + rspCode + "RSP_DESC=" + rspDesc );
        }
        // Cleared on every start, so one payment result is handled once.
        PayResultHelper.clearResult(activity);
    }

    private void updateLoginVisibility(){
        int viewFlag = UserSession.isLoggedIn() ? View.GONE : View.VISIBLE;
        loginLayout.setVisibility(viewFlag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wallet_bank_layout:
                // The chooser opens only once the bank list is loaded; it highlights the current
                // bankId and follows the screen mode.
                if (bankList != null) {
                    BankChooseDialog dialog = new BankChooseDialog(this, bankList);
                    dialog.setSelectedId(bankId);
                    dialog.setMode(type);
                    dialog.show();
                }
                break;
            case R.id.wallet_limit:
                Navigator.openWebPageWithTitle(context, "https://h5.wallet.example/build/html/purchaseOrder/purchase_order.html","转入合同");
                MobclickAgent.onEvent(context, "htClick", "点击合同");
                break;
            case R.id.wallet_limit1://风险提示
                Navigator.openWebPageWithTitle(context, "https://h5.wallet.example/build/html/purchaseOrder/fx.html","风险揭示及确认书");
                MobclickAgent.onEvent(context,"fxClick","风险确认书");
            case R.id.cb_ok:
                submitButton.setEnabled(agreeCheckBox.isChecked());
                break;
            case R.id.wallet_submit:
                onSubmitClicked();
                break;
            case R.id.tv_instruction:
                Navigator.openWebPageWithTitle(context, "https://h5.wallet.example/build/html/projectInfo/index.html","项目介绍");
                MobclickAgent.onEvent(context,"proClick","项目介绍");
                break;
            case R.id.tv_login:
                Navigator.startLoginWithData(context, false, true);
                break;
            case R.id.iv_money_limit:
                Navigator.openWebPageAnimated(context,"https://h5.wallet.example/build/html/bankLimit/bank_limit.html",true);
                break;
        }

    }
    /**
     * Clears the remark left by any earlier attempt; onHideLoading, which sends the request, runs
     * only when checkAmount returns true.
     */
    private void onSubmitClicked(){
        remark = "";
        if (checkAmount()){
            onHideLoading();
        }
    }
    /**
     * Returns false with a warning on empty input or a lone decimal point. The 2 minimum applies to
     * transfer-in only.
     */
    protected boolean checkAmount() {
        String value = moneyInput.getText().toString().trim();
        if (TextUtils.isEmpty(value) || ".".equals(value)) {
            ToastUtils.showWarning("请输入金额");
            return false;
        }
        // An input such as "5." parses as 5.0; a lone "." is rejected above because parseDouble
        // throws on it.
        double inputMoney = Double.parseDouble(value);
        if (type == BankChooseDialog.MODE_SELECT) {
            // For example, 1.5 is refused here for transfer-in, while transfer-out applies no
            // minimum at this point.
            if (inputMoney < 2) {
                ToastUtils.showWarning("转入金额小于最低投资限制！");
                return false;
            }
        }
        // BigDecimal.valueOf goes through the double's string form, so 12.5 becomes "12.5" and 10
        // becomes "10.0".
        BigDecimal decimal = BigDecimal.valueOf(inputMoney);
        money = decimal.toString();
        // fillCardInfo runs first so the validator sees the card number, name and id; for
        // logged-in users the session phone then replaces any sessionId taken from the mobile
        // field.
        fillCardInfo();
        if(UserSession.isLoggedIn()) {
            sessionId = UserSession.getPhone();
        }
        // The final decision belongs to validateBankTransfer, and its result is returned
        // unchanged.
        return InputValidator.validateBankTransfer(sessionId, decimal, type, bankCardNo, acctName, idNo, limitCount);//转出与转入---bankCardNo,acctName,idNo
    }

    /**
     * With no saved cards, every value comes from the manual fields: the card number with its
     * formatting removed and the id lowercased. With saved cards, the card number comes from the
     * input only in new-card mode; otherwise the applied card's number is kept or, if empty, the
     * first card's is used. Name and id always come from the first saved card, even when another
     * card is applied.
     */
    private void fillCardInfo(){
        if (bankList == null || bankList.isEmpty()){
            bankCardNo = ThreadUtils.trimCardNumber(cardInput.getText().toString().trim());
            acctName = nameText.getText().toString().trim();
            idNo = idText.getText().toString().trim().toLowerCase();
            sessionId = mobileText.getText().toString().trim();
        }
        else {
            if (bankSelected){
                bankCardNo = ThreadUtils.trimCardNumber(cardInput.getText().toString().trim());
            }
            else if (TextUtils.isEmpty(bankCardNo)){
                bankCardNo = bankList.get(0).bankCardNo;
            }
            acctName = bankList.get(0).acctName;
            idNo = bankList.get(0).idNo;
        }
    }
    /**
     * Uses the session phone, not sessionId, as the phone number.
     */
    private PayRequest buildRequest(){
        PayRequest request = new PayRequest(money, "钱包冲值", acctName, idNo, bankCardNo, UserSession.getPhone());
        return request;
    }
    /**
     * Hands a fresh request and the latest recharge result to the presenter.
     */
    @Override
    public void onFinish() {
        PayRequest request = buildRequest();
        presenter.dispatchPay(fastMode, 1, request, investResult);
    }

    /**
     * Has no effect until a recharge result exists; the code is then validated along with that
     * result's pay way and order number.
     */
    @Override
    public void onShowLoading(String code) {
        if (presenter != null && investResult != null){
            presenter.validateInvestCode(code, investResult.payWay, investResult.rechargeNo);
        }
    }

    /**
     * Shows exactly one of the two: the saved-card row or the manual entry form.
     */
    private void toggleCardLayout(boolean newCard){
        bankLayout.setVisibility(newCard ? View.GONE : View.VISIBLE);//银行卡选择布局
        newCardLayout.setVisibility(newCard ? View.VISIBLE : View.GONE);//手输布局

    }

    /**
     * The id is an index into bankList, not a BankBean id. Changing the card clears the amount and
     * resets retryCount.
     */
    @Override
    public void onBankPicked(int id) {
        toggleCardLayout(false);
        applyBank(bankList.get(id));
        retryCount = 0;
        if (moneyInput != null) {
            moneyInput.setText("");
        }
    }

    /**
     * Switches to manual entry with bankId -1 and bankSelected true. The mobile field's container
     * is hidden for logged-in users, because checkAmount uses the session phone for them.
     */
    @Override
    public void onUseNewCard() {
        bankId = -1;
        bankSelected = true;
        toggleCardLayout(true);
        retryCount = 0;
        if (moneyInput != null) {
            moneyInput.setText("");
        }
        if(mobileText != null && UserSession.isLoggedIn()) {
            ((View)mobileText.getParent()).setVisibility(View.GONE);
        } else if(mobileText != null){
            ((View)mobileText.getParent()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * From manual entry with saved cards available, back returns to the first saved card and
     * consumes the press; once backDisabled is set, back always goes to the superclass.
     */
    @Override
    protected boolean onBackPressed() {
        if(!backDisabled) {
            if (bankSelected && bankList != null && !bankList.isEmpty()) {
                onBankPicked(0);
                return true;
            }
        }
        return super.onBackPressed();
    }

    /**
     * Copies the saved card into the shared fields and shows the name and id masked, with those
     * views disabled. Clearing bankSelected returns fillCardInfo to saved-card mode.
     */
    private void applyBank(BankBean bank){
        bankSelected = false;
        bankId = bank.id;
        bankCardNo = bank.bankCardNo;
        smsCode = "";
        bankNameText.setText(bank.bankName);
        bankTypeText.setText("("+bank.cardLastString() + ")");
        bankImage.setImageResource(bank.cardRes());
        acctName = bank.acctName;
        nameText.setText( ToastUtils.maskName(acctName));
        nameText.setEnabled(false);
        // Lowercased here, as in the manual path of fillCardInfo, so both sources give the id in
        // the same case.
        idNo = bank.idNo.toLowerCase();
        idText.setText(ToastUtils.maskIdNo(idNo));
        idText.setEnabled(false);
        toggleCardLayout(false);
        // Only MODE_HIDDEN requests withdrawal info for the card, with the result handled by
        // WithdrawInfoCallback.
        if (type == BankChooseDialog.MODE_HIDDEN){
            ApiRequests.getWithdrawalBankCard( cardInfoLoader, bankId, new WithdrawInfoCallback(this));
        }
    }

    @Override
    public void onShowMessage(String code) {
        verifyCode = code;
    }

    @Override
    public void onShowError(String code) {
        smsCode = code;
    }

    @Override
    public void onShowToast(String value) {
        remark = value;
    }

    /**
     * Stores the count sent as retryCount with the next recharge; picking a card or choosing
     * manual entry resets it to 0.
     */
    @Override
    public void onStatusChanged(int count) {
        retryCount = count;
    }

    /**
     * Disables submit before acting. Transfer-in posts the recharge with the amount, card fields,
     * codes, remark and retryCount to InvestResultCallback; transfer-out opens the confirmation
     * dialog instead.
     */
    @Override
    public void onHideLoading() {
        submitButton.setEnabled(false);
        if (type == BankChooseDialog.MODE_SELECT){
            String paramKey = idNo;
            ApiRequests.recharge(investResultLoader, money, bankCardNo, bankId, sessionId, idNo.toLowerCase(), acctName, retryCount, smsCode, verifyCode, remark, new InvestResultCallback(this));
        }
        else {
            new WalletInOutConfirmDialog(this, context, 1).show();
        }
    }

    /**
     * Releases the presenter created in onInit; the null check also covers the case where onInit
     * never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
