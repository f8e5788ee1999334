/*
 * A purchase form for one project: it shows the project's rate, term and limits, works out the
 * expected income as the amount is typed, and lets a signed-in user choose a ticket and pay from
 * balance or from a card. onArgumentsRead builds the request clients and callbacks, onViewReady
 * binds views and calls refreshViews, which loads the project, tickets and card list. The separate
 * callback and listener classes write results back through the public static accessors at the end.
 * submit validates the form and hands over to onHideLoading, which sends the purchase; SMS-code
 * and error replies come back through onShowLoading, showVerifyDialog and handleInvestError.
 * Outside payment results are read from AppConfig in onStart, and sub-page results come back
 * through onFragmentResult.
 */
package cn.peltanix.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.BankResultBean.BankBean;
import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;

import com.fuiou.pay.FyPay;
import com.fuiou.pay.util.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiRequests;
import unnamed.AmountWatcher;
import unnamed.CardNumberWatcher;
import unnamed.BankChooseDialog;
import unnamed.InvestBankListCallback;
import unnamed.CommonProblemClickListener;
import unnamed.ConfirmSmsDialog;
import unnamed.DelayedClickListener;
import unnamed.DeviceUtil;
import unnamed.IdNoWatcher;
import unnamed.InputValidator;
import unnamed.InvestCancelClickListener;
import unnamed.InvestConfirmClickListener;
import unnamed.ProjectNameReenableListener;
import unnamed.InvestEnableCallback;
import unnamed.InvestParams;
import unnamed.InvestSubmitCallback;
import unnamed.InvestTextCallback;
import unnamed.InvestViewCallback;
import unnamed.JsonCallback;
import unnamed.Logger;
import unnamed.MessageDialog;
import unnamed.Navigator;
import unnamed.PayHandler;
import unnamed.PayResultHelper;
import unnamed.ProjectListRenderer;
import unnamed.ProjectLoadCallback;
import unnamed.BalanceWayClickListener;
import unnamed.CardWayClickListener;
import unnamed.TicketDetailHelper;
import unnamed.TicketsCallback;
import unnamed.ThreadUtils;
import unnamed.TitledText;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 购买
 */
public class InvestFragment extends BaseActionbarFragment implements BankChooseDialog.BankChooseCallback, android.view.View.OnClickListener, JsonCallback {
    /**
     * Used as the log tag, and handed out through getLogTag to the helper classes.
     */
    private static final String TAG = InvestFragment.class.getSimpleName();

    
    /**
     * Start value of bankState, meaning no payment entry has been picked yet; setBankList picks
     * the first card only while bankState still holds it. onBankPicked sets the same value,
     * onUseNewCard sets 4 and onCancel sets 3.
     */
    private static final int UNSET = -1;

    /**
     * Red used to highlight the ticket bonus; updateIncome writes the same colour as a literal in
     * its markup.
     */
    private static final String HIGHLIGHT_COLOR = "#EC1316";

    // UI references.
    private EditText nameEdit;
    private EditText idEdit;
    private EditText mobileEdit;
    private EditText moneyEdit;
    private EditText cardEdit;
    private CheckBox balanceWayBox;
    private CheckBox cardWayBox;
    private TextView loginText;
    private TextView walletAbleText;
    private TextView bankNameText;
    private ImageView bankImage;
    private LinearLayout bankLayout;
    private LinearLayout walletLayout;
    private LinearLayout titleLayout;
    private TextView submitButton;
    private ImageView moneyLimitImage;
    private TextView projectNameText;
    private View idLine;
    private View idLine2;
    private TextView projectInterestText;
    private TextView durationPreText;
    private TextView interestPreText;
    private TextView durationText;
    private TextView incomeText;
    private TextView useTicketText;
    private LinearLayout ticketLayout;
    private ImageView ticketArrowImage;
    private View ticketView;
    private TextView selectedTicketText;
    private View newCardLayout;
    /**
     * One client per request kind, so a purchase, a project load, a ticket load and the card-list
     * loads each run on their own client and do not share one.
     */
    private ApiClient<InvestResultBean> investTask;
    private ApiClient<List<BankBean>> bankListTask;
    private ApiClient<String> walletAbleTask;
    private ApiClient<List<TicketDetailBean>> ticketsTask;
    private ApiClient<ProjectBean> projectTask;
    private ApiClient walletTask;

    /**
     * Tickets returned by the ticket request through setTicketList; checkTicket and
     * getSelectedTicketIndex match a selection against it by id.
     */
    private List<TicketDetailBean> ticketList;
    private TicketDetailBean selectedTicket;
    private BankBean selectedBank = null;
    private InvestResultBean investResult;
    private ApiClient.AsyncCallback<ProjectBean> projectCallback;
    private ApiClient.AsyncCallback<List<TicketDetailBean>> ticketCallback;
    private String moneyText;
    private String mobile;
    /**
     * Passed unchanged to both investor checks in validateInput.
     */
    private int payWay = 0;
    private String acctName;
    public String verifyCode;
    private String idNo;
    private String bankCardNo;
    public String requestId = "";
    private boolean walletPaying;
    /**
     * -1 (the UNSET value) after a normal pick, 4 after choosing a new card, 3 after the wallet is
     * restored by onCancel; the bank-row click passes it to the chooser dialog.
     */
    private int bankState = UNSET;
    private int bankIndex;
    private boolean useNewCard;
    /**
     * Set once the success page has been opened or has returned; from then on handleBackPressed no
     * longer turns a back press into a return to the first card.
     */
    private boolean ticketFlowDone;
    private long projectId;
    private ProjectBean project;
    /**
     * 3 for balance payment and 7 for card payment, as set by the pick handlers; onHideLoading
     * sets it again from the checkboxes just before sending.
     */
    public int payChannel;
    private boolean loadingFlag;
    private List<BankBean> bankList = new ArrayList();
    private PayHandler investLoader;
    /**
     * -1 means no ticket; onHideLoading then sends an empty ticket id with the purchase.
     */
    private int ticketId;
    private String extraData;
    /**
     * Filled only when a type-2 ticket is chosen; it is not cleared when a ticket of another type
     * replaces it.
     */
    private double ticketAmount;
    /**
     * Kept so that onShowLoading can dismiss the SMS dialog before sending the purchase again.
     */
    private ConfirmSmsDialog verifyDialog;

    // A limit that is zero or negative does not restrict the amount.
    public static boolean isWithinTicketLimits(long inputAmount, TicketDetailBean ticket) {
        // Example: lower limit 1000, upper limit 0. An amount of 500 is below the lower limit and
        // gives false; 5000 gives true, because the zero upper limit is skipped.
        double lowerLimit = ticket.amountLowerLimit;
        double upperLimit = ticket.amountUpperLimit;

        boolean belowLowerLimit = Math.abs(lowerLimit) > 0.00001 &&
                lowerLimit > 0 &&
                inputAmount < lowerLimit;

        boolean aboveUpperLimit = Math.abs(upperLimit) > 0.00001 &&
                upperLimit > 0 &&
                inputAmount > upperLimit;

        return !belowLowerLimit && !aboveUpperLimit;
    }

    /**
     * Returns the host activity from the parent class unchanged.
     */
    @Override
    public Activity getActivity2() {
        Activity activity = super.getActivity();
        return activity;
    }

    /**
     * Runs before the view exists, so the clients, the callbacks and the pay handler are ready by
     * the time onViewReady starts the first loads.
     */
    @Override
    protected void onArgumentsRead(Bundle args) {
        super.onArgumentsRead(args);
        // The FyPay SDK is set up before any payment can be sent through investLoader.
        FyPay.init(context);
        investTask = new ApiClient<>(context, true);
        projectTask = new ApiClient<>(context, true);
        bankListTask = new ApiClient<>(context, true);
        walletAbleTask = new ApiClient<>(context, true);
        ticketsTask = new ApiClient<>(context, true);
        walletTask = new ApiClient<>(context, true);
        extraData = "";
        project =  (ProjectBean) args.getSerializable("_SER_DATA");
        this.payChannel = args.getInt("_PAYWAY", 0);
        projectId = args.getLong("_ID", 0);
        // A serialized project wins over the bare "_ID" argument; with neither, the id stays 0.
        projectId = project!=null?project.id:projectId;
        ticketId = -1;
        selectedTicket = null;
        // Runs before any input has been read, so the event carries only the project id and name,
        // if a project was passed.
        trackEvent("buy");
        projectCallback = new ProjectLoadCallback(this);
        ticketCallback = new TicketsCallback(this);
        investLoader = new PayHandler(this,activity,new InvestEnableCallback(this));
    }

    /**
     * A payment that finishes in the outside SDK leaves its result in AppConfig; it is read here
     * each time the form comes to the front.
     */
    @Override
    public void onStart() {
        super.onStart();
        String rspCode =AppConfig.getData(context, "rsp_code");
        String rspDesc =AppConfig.getData(context, "rsp_desc");
        // trim is called on the stored value directly, so the "sdk_data" key must return a string.
        String RET_DATA = AppConfig.getData(context, "sdk_data").trim();

        if (!TextUtils.isEmpty(RET_DATA)) {
            TitledText pair = PayResultHelper.parseResult(RET_DATA);
            // Only the result code "0000" counts as success, and only for this form's own order:
            // onSuccess reads investResult, which a form started after the payment (recreated, or
            // opened again) does not have.
            if ("0000".equals(pair.getTitle())) {
                if (investResult != null) {
                    this.onSuccess(null);
                }
            } else {
                ToastUtils.showToast(pair.getSubtitle());
            }
            Log.d("result", "RSP_CODE="+rspCode+ "RSP_DESC="+rspDesc);
        }
        // Clears the stored result so that the next onStart does not handle the same payment a
        // second time.
        PayResultHelper.clearResult(activity);
    }
    /**
     * Tickets are loaded only when both the project and a signed-in session are present; the
     * result arrives through ticketCallback.
     */
    private void loadTickets() {
        if (project != null && UserSession.isLoggedIn()) {
            // Shows the new-card and bank rows and hides the ticket view before the request is
            // sent.
            showCardLayout();
            TicketDetailHelper.loadTicketsByRange(ticketsTask, project.id, project.endTime, ticketCallback);
        }
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        addRightButton("常见问题", R.drawable.icon_problem, 0,
                new CommonProblemClickListener(this));
    }

    /**
     * isInit is passed on to the card-list callback; the spendable-balance request runs next to it
     * and its text goes to InvestTextCallback.
     */
    private void loadBankList(final boolean isInit) {
        if (UserSession.isLoggedIn()) {
            ApiRequests.getBankCardList(bankListTask, new InvestBankListCallback(this, isInit));
            ApiRequests.getAbleAmount(walletAbleTask, new InvestTextCallback(this));
        }
    }

    /**
     * Shows the card entry and the bank row and hides the ticket view; loadTickets calls it before
     * each ticket request.
     */
    private void showCardLayout() {
        newCardLayout.setVisibility(View.VISIBLE);
        bankLayout.setVisibility(View.VISIBLE);
        ticketView.setVisibility(View.GONE);
    }

    @Override
    protected String getTitle() {
        return "购买";
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy, container, false);
    }

    /**
     * Binds every view, sets the balance box as the default payment way, adds the input watchers,
     * and then calls refreshViews(true) to start the first loads.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onViewReady(View view) {
        loginText = (TextView) findView(R.id.tv_login);
        walletAbleText = (TextView) findView(R.id.tv_wallet_able);
        loginText.setText(Html.fromHtml(ToastUtils.colorText("A1AFB4", "已有账号，") + "立即登录"));
        loginText.setVisibility(View.GONE);
        bankNameText = (TextView) findView(R.id.wallet_bank_name);
        bankImage = (ImageView) findView(R.id.wallet_bank_img);
        moneyLimitImage = (ImageView) findView(R.id.iv_money_limit);
        bankLayout = (LinearLayout) findView(R.id.bank_layout);
        walletLayout = (LinearLayout) findView(R.id.inves_wallet);
        titleLayout = (LinearLayout) findView(R.id.ll_title);
        bankLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        loginText.setOnClickListener(this);
        projectNameText = (TextView) findView(R.id.buy_project_name);
        projectInterestText = (TextView) findView(R.id.buy_project_interest);
        useTicketText = (TextView) findView(R.id.tv_use_ticket);
        durationText = (TextView) findView(R.id.buy_project_duration);
        durationPreText = (TextView) findView(R.id.tv_duration_pre);
        interestPreText = (TextView) findView(R.id.tv_interest_pre);
        incomeText = (TextView) findView(R.id.tv_income_money);
        TextView protocolText = (TextView) findView(R.id.buy_protocol);
        moneyEdit = (EditText) findView(R.id.buy_money);
        cardEdit = (EditText) findView(R.id.buy_card);
        balanceWayBox = (CheckBox) findView(R.id.buy_way1);
        cardWayBox = (CheckBox) findView(R.id.buy_way2);
        nameEdit = (EditText) findView(R.id.buy_name);
        idEdit = (EditText) findView(R.id.buy_id);
        submitButton = (TextView) findView(R.id.buy_submit);
        mobileEdit = (EditText) findView(R.id.buy_mobile);
        newCardLayout = findView(R.id.buy_new_layout_card);
        idLine = findView(R.id.view_ID_line);
        selectedTicketText = (TextView) findView(R.id.tv_use_selected_ticket);
        idLine2 = findView(R.id.view_ID_line2);
        ticketArrowImage = (ImageView) findView(R.id.tiecket_arrow_in);
        ticketView = findView(R.id.view_ticket);
        ticketLayout = (LinearLayout) findView(R.id.linear_ticket);
        ticketLayout.setOnClickListener(this);
        ticketLayout.setVisibility(View.GONE);
        balanceWayBox.setChecked(true);
        cardWayBox.setChecked(false);
        balanceWayBox.setOnClickListener(new BalanceWayClickListener(this));
        cardWayBox.setOnClickListener(new CardWayClickListener(this));
        // Must run after the duration and rate labels have been bound, because it resizes them.
        adjustTextSize();
        if (UserSession.isLoggedIn()) {
            // With a count of 0 the ticket row first shows the no-ticket state; setTicketCount
            // later replaces this with the real count.
            checkTicket(0);
        }
        cardEdit.addTextChangedListener(new CardNumberWatcher(cardEdit));
        idEdit.addTextChangedListener(new IdNoWatcher(this));
        moneyEdit.addTextChangedListener(new AmountWatcher(this));
        submitButton.setOnClickListener(this);
        moneyLimitImage.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        // The project name is wrapped in a delayed click listener together with a listener that
        // enables it again.
        projectNameText.setOnClickListener(new DelayedClickListener(projectNameText, new ProjectNameReenableListener(this)));
        updateVisibility();
        refreshViews(true);
    }

    /**
     * When the project is known it is bound at once and its tickets are loaded; otherwise it is
     * fetched by projectId first. The card list is loaded in both cases.
     */
    private void refreshViews(boolean isInit) {
        if (project != null) {
            bindProject();
            if (UserSession.isLoggedIn()) {
                loadTickets();
            }
        } else {
            loadProject();
        }
        loadBankList(isInit);
    }

    /**
     * On screens 720 pixels wide or less, the duration and rate labels drop to 12sp.
     */
    private void adjustTextSize() {
        if (DeviceUtil.getScreenWidth(getActivity()) <= 720) {
            durationText.setTextSize(12.0F);
            durationPreText.setTextSize(12.0F);
            interestPreText.setTextSize(12.0F);
        }
    }

    /**
     * Switches the form between signed-in mode (bank, wallet and ticket rows, no account inputs)
     * and signed-out mode (account inputs, login link). The ticket row stays hidden until
     * setTicketCount shows it.
     */
    private void updateVisibility() {
        boolean loggedIn = UserSession.isLoggedIn();
        bankLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        walletLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        ticketView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        findView(R.id.buy_account_layout).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (loggedIn) {
            idLine.setVisibility(View.VISIBLE);
            idLine2.setVisibility(View.GONE);
        } else {
            idLine.setVisibility(View.GONE);
            idLine2.setVisibility(View.VISIBLE);
        }
        newCardLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        ticketLayout.setVisibility(View.GONE);
        bankLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        walletLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        ticketView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        loginText.setVisibility(!loggedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * If the chosen ticket is still in the loaded list (matched by id), the selection is drawn
     * again; otherwise the row shows the ticket count.
     */
    private void checkTicket(int count) {
        boolean found = false;
        if (this.selectedTicket != null && this.ticketList != null && this.ticketList.size() > 0) {
            for (int i = 0; i < this.ticketList.size(); i++) {
                if (this.ticketList.get(i).id == this.selectedTicket.id) {
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            refreshTicketSelection();
            return;
        }
        updateTicketText(count);
    }

    /**
     * A positive count enables the row in dark text with an arrow; zero disables it in light grey
     * with "您可用券0张". The rate and income are then reset to the base values without a ticket.
     */
    private void updateTicketText(int count) {
        String text = "您可用券0张";
        if (count > 0) {
            ticketLayout.setEnabled(true);
            useTicketText.setTextColor(context.getResources().getColor(R.color.color_FF222222));
            text = "请选择券";
            ticketArrowImage.setVisibility(View.VISIBLE);
        } else {
            useTicketText.setTextColor(context.getResources().getColor(R.color.color_EBEBEB));
            ticketArrowImage.setVisibility(View.GONE);
            ticketLayout.setEnabled(false);
        }
        useTicketText.setText(text);
        if (project != null) {
            projectInterestText.setText(String.format("%.2f%%", project.userInterest));
            String amount = moneyEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(amount)) {
                // parseInt is used here, so a typed amount must be a whole number.
                String income = calcIncome(Integer.parseInt(amount));
                incomeText.setText(income + "");
                return;
            }
            return;
        }
        return;
    }

    /**
     * A type-1 ticket adds its rate to the shown rate: 8.00 plus 1.5 is shown as "9.50%". A type-2
     * ticket keeps the base rate. With no ticket, the row returns to "请选择券" and the ticket label
     * is hidden.
     */
    private void refreshTicketSelection() {
        if (this.selectedTicket != null) {
            if (this.selectedTicket.type == 1) {
                String ticketDouble = String.format("%.2f", this.project.userInterest + this.selectedTicket.rate);
                projectInterestText.setText(Html.fromHtml(ticketDouble + "%"));
            } else if (this.selectedTicket.type == 2) {
                projectInterestText.setText(String.format("%.2f%%", this.project.userInterest));
            }
            useTicketText.setTextColor(this.context.getResources().getColor(R.color.color_FF222222));
            useTicketText.setText("您已选择 ");
            selectedTicketText.setText(this.selectedTicket.title);
            selectedTicketText.setVisibility(View.VISIBLE);
            if (this.selectedTicket.type == 1) {
                selectedTicketText.setBackgroundResource(R.drawable.add_rate_bg);
            } else if (this.selectedTicket.type == 2) {
                selectedTicketText.setBackgroundResource(R.drawable.back_money_bg);
            }
            // The income line is updated only when an amount has been typed, so the ticket bonus
            // appears as soon as a ticket is chosen.
            String amountText = this.moneyEdit.getText().toString().trim();
            if (amountText.length() > 0) {
                updateIncome(amountText);
                return;
            }
            return;
        }
        useTicketText.setText("请选择券 ");
        selectedTicketText.setVisibility(View.GONE);
    }

    /**
     * Shows the base income, with the ticket bonus in red after a plus sign when a ticket is
     * chosen. An amount that is not an integer raises a warning toast and leaves the line
     * unchanged.
     */
    private void updateIncome(String amount) {
        int money;
        try {
            money = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            ToastUtils.showWarning("输入的金额必须是整数");
            Logger.d(TAG, "输入金额不合法:" + amount);
            return;
        }
        String calcIncome = calcIncome(money);
        String ticketAmount = "";
        if (this.selectedTicket != null) {
            if (this.selectedTicket.type == 1) {
                // The bonus for a rate ticket is duration × amount × rate / 36500: 90 days, 10000
                // and 1.0 give 900000/36500, shown as "24.66".
                ticketAmount = String.format("%.2f", ((1.0d * ((double) this.project.duration)) * ((double) money)) * this.selectedTicket.rate / 36500.0d);
            } else if (this.selectedTicket.type == 2) {
                // Type-2 and type-3 tickets add their fixed amount as is.
                ticketAmount = this.selectedTicket.amount + "";
            } else if (this.selectedTicket.type == 3) {
                ticketAmount = this.selectedTicket.amount + "";
            }
            incomeText.setText(Html.fromHtml(String.format(calcIncome + ("+<FONT COLOR='" + "#EC1316" + "'>" + ticketAmount + "</FONT>元"))));
            return;
        }
        this.incomeText.setText(calcIncome + "");
    }

    /**
     * Income is rate/365 × days × amount / 100, with the rate as a percentage: 8.0, 90 days and
     * 10000 give 197.26. Without a project the result is "0".
     */
    private String calcIncome(int amount) {
        if (this.project == null) {
            return "0";
        }
        return String.format("%.2f", (this.project.userInterest / 365.0d) * ((double) this.project.duration) * ((double) amount) / 100.0d);
    }

    /**
     * extraData is cleared first, so an extra value from an earlier attempt is not sent again; it
     * can only be set again by onShowToast.
     */
    protected void submit() {
        this.extraData = "";
        if (validateInput()) {
            if (TextUtils.isEmpty(mobile)) {
                // A blank phone falls back to the signed-in user's phone.
                this.mobile = UserSession.getPhone();
            }
            // A saved card supplies the name, id number, card number and request id sent with the
            // purchase. A new card takes the name and id from the first list entry, the same
            // values that onUseNewCard shows masked, and keeps the typed card number.
            if (this.selectedBank != null) {
                this.acctName = this.selectedBank.acctName;
                this.idNo = this.selectedBank.idNo;
                this.bankCardNo = this.selectedBank.bankCardNo;
                this.requestId = this.selectedBank.requestid;
            } else if (useNewCard) {
                this.acctName = this.bankList.get(0).acctName;
                this.idNo = this.bankList.get(0).idNo;
            }

            trackEvent("buy_invest");
            // Sends the purchase straight away through onHideLoading, which disables the submit
            // button.
            onHideLoading();
        }
    }

    /**
     * Stores the SMS code given in the verification dialog; onShowLoading sends it once and then
     * clears it.
     */
    @Override
    public void onShowMessage(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Stores the request id that onHideLoading sends with the next purchase.
     */
    @Override
    public void onShowError(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onShowToast(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public void onStatusChanged(int channel) {
        this.payChannel = channel;
    }

    /**
     * Builds and sends the purchase request, and disables the submit button until
     * handleInvestError enables it again.
     */
    @Override
    public void onHideLoading() {
        // 发起购买
        this.submitButton.setEnabled(false);
        String ticketId = "";
        if (this.ticketId != -1) {
            ticketId = String.valueOf(this.ticketId);
            if (this.ticketAmount > 0.0d) {
            }
        }
        // 8 is View.GONE. While the wallet row is shown, the balance box chooses channel 3 and an
        // unchecked box chooses 7; with the row hidden, as after onUseNewCard, the channel is
        // always 7. This replaces the channel set by onBankPicked.
        if (this.walletLayout.getVisibility() != 8) {
            if (this.balanceWayBox.isChecked()) {
                this.payChannel = 3;
            } else {
                this.payChannel = 7;
            }
        } else {
            this.payChannel = 7;
        }
        // project is read without a null check, so the project must be loaded before a purchase is
        // sent.
        ApiRequests.investProject(investTask, project.id, UserSession.getToken(), mobile, bankCardNo, acctName, idNo, moneyText, requestId,verifyCode,payChannel,ticketId,extraData, new InvestSubmitCallback(this));
    }

    /**
     * Dismisses the verification dialog and sends the purchase again.
     */
    @Override
    public void onShowLoading(String msg) {
        // The verification dialog's code goes out with the purchase once; a wrong code asks anew.
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        onHideLoading();
        this.verifyCode = "";
    }

    /**
     * A dialog with an image and the "many buyers, try later" title, closed by its "知道了" button.
     */
    private void showBusyDialog() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.messageView.setVisibility(View.GONE);
        dialog.imageView.setImageResource(R.drawable.dengdai);
        dialog.imageView.setVisibility(View.VISIBLE);
        dialog.setTitle("当前购买用户较多，请稍后重试...");
        dialog.titleView.setTextSize(14.0f);
        dialog.firstButton.setText("知道了");
        dialog.show();
    }

    /**
     * Picks the card at checkedItem and sets the label and channel by the entry's channel: 3 means
     * pay from balance, 4 means new card (sent as 7), anything else is a saved card shown with its
     * own icon and text (7). An index past the end of the list changes only the state fields.
     */
    @Override
    public void onBankPicked(final int checkedItem) {
        this.bankState = -1;
        this.bankIndex = checkedItem;
        this.useNewCard = false;
        if (this.bankList.size() > checkedItem) {
            this.selectedBank = this.bankList.get(checkedItem);
            bankLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.VISIBLE);
            ticketView.setVisibility(View.VISIBLE);
            if (this.selectedBank.payChannel == 3) {
                this.bankNameText.setText("使用余额支付");
                this.bankImage.setImageResource(R.drawable.project_list_wallet_icon);
                this.payChannel = 3;
            } else if (this.selectedBank.payChannel == 4) {
                bankNameText.setText("使用新卡");
                this.bankImage.setImageResource(R.drawable.new_card);
                this.useNewCard = true;
                this.payChannel = 7;
            } else {
                this.bankImage.setImageResource(this.selectedBank.cardRes());
                this.bankNameText.setText(Html.fromHtml(this.selectedBank.cardPayString()));
                this.payChannel = 7;
            }
            // The new-card input is hidden for every kind of entry, including entry 4; only
            // onUseNewCard shows it.
            this.newCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the login link only when no one is signed in.
     */
    private void updateLoginHint() {
        if (UserSession.isLoggedIn()) {
            loginText.setVisibility(View.GONE);
        } else {
            loginText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the signed-in form can skip the typed investor check. More than two entries
     * returns true at once; otherwise at least one entry must have a channel other than 3
     * (balance) or 4 (new card). For example, balance plus new card gives false, and balance plus
     * one saved card gives true.
     */
    private boolean hasSelectableBank(List<BankBean> bankCards) {
        if (bankCards.size() > 2 || (bankCards.size() > 0 && bankCards.size() > 2)) {
            return true;
        }
        for (int i = 0; i < bankCards.size(); i++) {
            BankBean bankBean = bankCards.get(i);
            if (!(bankBean.payChannel == 3 || bankBean.payChannel == 4)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tickets are requested again each time the form resumes, so a ticket used or received
     * elsewhere is reflected.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            loadTickets();
        }
    }

    /**
     * After the parent class is done, the pay handler's verify listener is replaced with an
     * InvestViewCallback for this form.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.investLoader != null) {
            this.investLoader.setOnVerifyListener(new InvestViewCallback(this));
        }
    }

    /**
     * Switches to a new card: the name and id of the first entry are shown masked and locked, the
     * wallet and bank rows are hidden and the card-number input is shown. Nothing changes when the
     * card list is empty.
     */
    @Override
    public void onUseNewCard() {
        this.bankState = 4;
        if (this.bankList.size() > 0) {
            BankBean newCard = this.bankList.get(0);
            this.nameEdit.setText(ToastUtils.maskName(newCard.acctName));
            this.idEdit.setText(ToastUtils.maskIdNo(newCard.idNo));
            this.nameEdit.setEnabled(false);
            this.idEdit.setEnabled(false);
            this.useNewCard = true;
            this.selectedBank = null;
            this.walletLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
            bankNameText.setText("使用新卡");
            bankImage.setImageResource(R.drawable.new_card);
            newCardLayout.setVisibility(View.VISIBLE);
            this.payChannel = 7;
        }
    }

    /**
     * Goes back to wallet payment: the first list entry becomes the selection, the new-card input
     * is hidden and the channel is set to 3.
     */
    @Override
    public void onCancel() {
        this.bankState = 3;
        if (this.bankList.size() > 0) {
            this.selectedBank = this.bankList.get(0);
        }
        this.useNewCard = false;
        bankNameText.setText("使用钱包支付");
        this.bankImage.setImageResource(R.drawable.project_list_wallet_icon);
        newCardLayout.setVisibility(View.GONE);
        bankLayout.setVisibility(View.VISIBLE);
        walletLayout.setVisibility(View.VISIBLE);
        ticketView.setVisibility(View.VISIBLE);
        this.payChannel = 3;
    }

    /**
     * Hands the current order and the typed details to the pay handler; investResult must already
     * be set by setInvestResult.
     */
    @Override
    public void onFinish() {
        investLoader.dispatchPay(walletPaying, 1, buildInvestParams(), investResult);
    }

    /**
     * A placeholder project is sent with the title "钱包冲值" instead of its own title.
     */
    private InvestParams buildInvestParams() {
        InvestParams params = new InvestParams(moneyText, ProjectListRenderer.isPlaceholder(project)?"钱包冲值":project.title, acctName, idNo, bankCardNo, mobile);
        return params;
    }

    /**
     * Reads every input into the fields first, so submit and the purchase request use the trimmed
     * values; the card number also has its formatting removed.
     */
    protected boolean validateInput() {
        this.moneyText = this.moneyEdit.getText().toString().trim();
        this.mobile = this.mobileEdit.getText().toString().trim();
        this.bankCardNo = ThreadUtils.trimCardNumber(this.cardEdit.getText().toString().trim());
        this.acctName = this.nameEdit.getText().toString().trim();
        // The id number is lowercased, so a final uppercase X is sent as x.
        this.idNo = this.idEdit.getText().toString().trim().toLowerCase();
        this.mobile = this.mobileEdit.getText().toString().trim();
        if (!InputValidator.validatePurchaseAmount(moneyText, project)) {
            return false;
        }
        // A signed-in user's phone always comes from the session. The typed name, id and card are
        // checked only when hasSelectableBank finds no usable card, and the card number is checked
        // only for a new card.
        if (UserSession.isLoggedIn()) {
            this.mobile = UserSession.getPhone();
            if (!InputValidator.validateTicketAmount(selectedTicket, moneyText)) {
                return false;
            }
            if (!(hasSelectableBank(bankList) || InputValidator.validateInvestor(mobile, bankCardNo, acctName, idNo, payWay))) {
                return false;
            }
            if (useNewCard && !InputValidator.validateBankCardNumber(bankCardNo)) {
                return false;
            }
        } else if (!InputValidator.validateInvestor(mobile, bankCardNo, acctName, idNo, payWay)) {
            return false;
        }
        return true;
    }

    /**
     * Fetches the project by id; projectCallback receives the result.
     */
    private void loadProject() {
        ApiRequests.getProjectDetail(this.projectTask, projectId, this.projectCallback);
    }

    /**
     * Fills in the name, rate, term and amount hint. The rate is hidden for placeholder projects
     * and for project types 110, 109 and 104. A placeholder stops after its own hint and button
     * text, so it shows no term or limit.
     */
    private void bindProject() {
        if (this.project != null) {
            this.projectNameText.setText(this.project.title);
            if (ProjectListRenderer.isPlaceholder(this.project) || this.project.type == 110 || this.project.type == 109 || this.project.type == 104) {
                projectInterestText.setVisibility(View.INVISIBLE);
            } else {
                projectInterestText.setText(String.format("%.2f%%", this.project.userInterest));
            }
            if (ProjectListRenderer.isPlaceholder(this.project)) {
                moneyEdit.setHint("建议转入100元以上金额");
                submitButton.setText("确认转入");
                return;
            }
            if (this.project.duration >= 0) {
                durationText.setText(this.project.duration + "天");
            }
            // The limit is the lower of moneyMax and able, and a moneyMax of 0 means only able
            // counts: with moneyMax 20000 and able 50000 the hint reads "...,限额20000", and with
            // moneyMax 0 it reads "...,限额50000".
            long projectable = Math.min(this.project.moneyMax == 0 ? this.project.able : this.project.moneyMax, this.project.able);
            String hint = this.project.moneyMin + "起购";
            if (this.project.newPreferential == 1) {
                hint = "新人专享," + this.project.moneyMin + "起购";
            }
            moneyEdit.setHint(hint + ",限额" + projectable);
        }
    }

    /**
     * Handles returns from sub-pages: 7 means the success page has closed, 8 means a payment page,
     * 10 means the ticket list, and 32768 means a return that requires the form to be refreshed.
     */
    @Override
    protected void onFragmentResult(int resultCode, int requestCode, Bundle data) {
        Log.d("result", "resultCode=" + resultCode + "requestCode=" + requestCode);
        super.onFragmentResult(resultCode, requestCode, data);
        if (resultCode != RESULT_OK) {
            // A failed return from page 8 shows the exception dialog, with the order number when
            // an order exists, and buttons to cancel or call customer service.
            if (requestCode == 8) {
                StatisticBean.onEvent("19", "1");
                MessageDialog dialog = new MessageDialog(context);
                dialog.setMessage("交易异常，请联系客服");
                if (investResult != null) {
                    dialog.setMessage("交易异常，请联系客服\n[订单号：" + investResult.rechargeNo + "]");
                }
                dialog.setFirstButton("取消", new InvestCancelClickListener(this, dialog));
                dialog.setSecondButton("呼叫客服", new InvestConfirmClickListener(this, dialog));
                dialog.show();
            }
            return;
        }
        switch (requestCode) {
            case 7:
                this.ticketFlowDone = true;
                // Closing the success page closes this form as well.
                goBack();
                break;
            case 8:
                this.ticketFlowDone = true;
                StatisticBean.onEvent("19", "1");
                openSuccess();
                break;
            case 10:
                // A missing ticket, or a ticket of type 4, means no ticket is sent with the
                // purchase.
                this.selectedTicket = (TicketDetailBean) data.getSerializable("ticketBean");
                if (this.selectedTicket == null || this.selectedTicket.type == 4) {
                    this.ticketId = -1;
                } else {
                    this.ticketId = this.selectedTicket.id;
                    if (this.selectedTicket.type == 2) {
                        this.ticketAmount = this.selectedTicket.amount;
                    }
                }
                refreshTicketSelection();
                return;
            case 32768:
                // Re-reads the sign-in state and reloads without the first-load flag.
                updateVisibility();
                refreshViews(false);
                break;
            default:
                break;
        }
    }

    /**
     * Handles clicks on the rows, links and submit button bound in onViewReady; the two payment
     * checkboxes have their own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_layout:
                // The first tap on the bank row while balance is checked only switches the
                // checkboxes. A later tap opens the chooser, and only when bankState is set or a
                // card is selected.
                if (this.balanceWayBox.isChecked()) {
                    this.balanceWayBox.setChecked(false);
                    this.cardWayBox.setChecked(true);
                    return;
                } else if (this.bankState != -1 || this.selectedBank != null) {
                    BankChooseDialog dialog = new BankChooseDialog(this, this.bankList);
                    dialog.setMode(BankChooseDialog.MODE_NORMAL);
                    if (this.bankState == -1) {
                        // After a normal pick the dialog marks the chosen card by its last-digits
                        // text; in the new-card and wallet states it is given the state code with
                        // an empty string.
                        dialog.setSelected(this.bankState, this.selectedBank.cardLastString());
                    } else {
                        dialog.setSelected(this.bankState, "");
                    }
                    dialog.show();
                    StatisticBean.onEvent("15", "1");
                    return;
                } else {
                    return;
                }
            case R.id.buy_submit:
                submit();
                StatisticBean.onEvent("16", "1");
                return;
            case R.id.buy_protocol:
                Intent intent = new Intent(context, WebPowerfulFragment.class);
                intent.putExtra("_TITLE", "服务协议");
                intent.putExtra("_DATA", "https://h5.lender.example/build/html/purchaseOrder/xy.html");
                startFragmentFromIntent(intent);
                StatisticBean.onEvent("14", "1");
                return;
            case R.id.inves_wallet:
                // The wallet row does the reverse of the bank row: it switches the checkboxes back
                // to balance and opens nothing.
                if (this.cardWayBox.isChecked()) {
                    this.balanceWayBox.setChecked(true);
                    this.cardWayBox.setChecked(false);
                    return;
                }
                return;
            case R.id.iv_money_limit:
                Navigator.openWebPage(context, "https://h5.lender.example/build/html/bankLimit/bank_limit.html");
                return;
            case R.id.linear_ticket:
                openTicketList();
                return;
            case R.id.tv_login:
                Navigator.startLoginWithData(context,false,true);
                return;
            case R.id.ll_title:
                // The investment-direction page opens only when the project has a direction title;
                // while the project is still loading by id, the tap does nothing.
                if (project != null && !TextUtils.isEmpty(project.investDirectionTitle)) {
                    StatisticBean.onEvent("7", "1", project.id);
                    Intent intentTag = new Intent(context, WebPowerfulFragment.class);
                    intentTag.putExtra("_TITLE", "投资方向");
                    intentTag.putExtra("_DATA", "https://admin.lender.example/admin.php/mobile/projectdescr/id/" + project.id + "/target/1");
                    startFragmentFromIntent(intentTag);
                    MobclickAgent.onEvent(context, "project_detail", "查看详细");
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Sends an analytics event with whatever purchase details are already filled in; empty values
     * are left out. Only "buy_success" adds the combined id, title, phone, name and amount value.
     */
    private void trackEvent(String event) {
        Map<String, String> properties = new HashMap<>();
        if (project != null) {
            properties.put("projectId", project.id + "");
            properties.put("projectName", project.title);
        }

        if (!TextUtils.isEmpty(mobile)) {
            properties.put("mobile", mobile);
        }

        if (!TextUtils.isEmpty(moneyText)) {
            properties.put("money", moneyText);
        }
        if (!TextUtils.isEmpty(acctName)) {
            properties.put("name", acctName);
        }
        if ("buy_success".equals(event) && project != null) {
            properties.put("value", project.id + "_" + project.title + "_" + mobile + "_" + acctName + "_" + moneyText);
        }
        MobclickAgent.onEvent(context, event, properties);
    }

    /**
     * After a new card is chosen and before the success flow, a back press first returns to the
     * first entry of the card list instead of leaving the form.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!this.ticketFlowDone && this.useNewCard && this.bankList != null && !this.bankList.isEmpty()) {
            onBankPicked(0);
            return true;
        }
        return super.handleBackPressed();
    }

    private void openSuccess() {
        openSuccessPage();
    }

    /**
     * A null reply opens the failure page with an empty message; otherwise the reply's "ret_msg"
     * is shown.
     */
    private void onInvestFailed(JSONObject json) {
        Navigator.startBuyFailed(activity, json == null ? "" : json.optString("ret_msg"));
    }

    /**
     * moneyText must hold a whole number here, because it is passed to parseInt. A type-2 ticket
     * passes its amount and a type-1 ticket its rate. The page opens with request code 7, whose
     * return closes this form.
     */
    private void openSuccessPage() {
        Intent intent = new Intent(context, BuySuccessFragment.class);
        intent.putExtra("IS_OBTAINED", 1);
        intent.putExtra("_DATA", project);
        intent.putExtra("_DATA1", investResult.rechargeNo);
        intent.putExtra("_ANIM", false);
        intent.putExtra("_MONEY", Integer.parseInt(moneyText));
        if (selectedTicket != null) {
            if (selectedTicket.type == 2) {
                intent.putExtra("_AWARD_RED_PACKET", selectedTicket.amount);
            } else if (selectedTicket.type == 1) {
                intent.putExtra("_ADD_RATE_MOUNT", selectedTicket.rate);
            }
        }
        startFragmentFromIntentForResult(intent, 7);
    }

    /**
     * Opens the ticket list with the current selection, the loaded tickets and the typed amount.
     * An empty or unreadable amount is sent as -1. The choice comes back as request code 10.
     */
    private void openTicketList() {
        long investMoney = -1;
        if (this.getView() != null) {
            // The keyboard is hidden only while the view still exists.
            ToastUtils.hideKeyboard(this.getView());
        }
        Intent intent = new Intent(context, TicketListFragment.class);
        if (this.selectedTicket != null) {
            intent.putExtra("id", this.selectedTicket.id);
        }
        intent.putExtra("_ANIM", true);
        if (!TextUtils.isEmpty(this.moneyEdit.getText().toString().trim())) {
            try {
                investMoney = Long.parseLong(this.moneyEdit.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("_MONEY", investMoney);
        intent.putExtra("_SER_DATA", (Serializable) this.ticketList);
        startFragmentFromIntentForResult(intent, 10);
    }

    /**
     * Saves the session details returned with the order, records the sale and opens the success
     * page. investResult must not be null; onStart calls this only when it is set.
     */
    @Override
    public void onSuccess(JSONObject json) {
        UserSession.setToken(investResult.token);
        UserSession.setPhone(mobile);
        UserSession.setUserId(investResult.userId);
        trackEvent("buy_success");
        openSuccess();
    }

    @Override
    public void onFailure(JSONObject json) {
        onInvestFailed(json);
    }

    /**
     * Called by the amount watcher: an empty field shows "0.00", and any other text goes through
     * updateIncome, which also checks it.
     */
    public static void onAmountChanged(InvestFragment f, String amount) {
        if (TextUtils.isEmpty(amount)) {
            f.incomeText.setText("0.00");
        } else {
            f.updateIncome(amount);
        }
    }

    /**
     * Index-based selection from a helper. An index outside the loaded list is ignored, and only a
     * type-2 ticket updates ticketAmount.
     */
    public void selectTicket(int index) {
        if (hasTicketAt(this, index)) {
            this.selectedTicket = this.ticketList.get(index);
            this.ticketId = this.selectedTicket.id;
            if (this.selectedTicket.type == 2) {
                this.ticketAmount = this.selectedTicket.amount;
            }
            refreshTicketSelection();
        }
    }

    public static boolean hasTicketAt(InvestFragment f, int index) {
        return f.ticketList != null && index >= 0 && index < f.ticketList.size();
    }

    /**
     * Finds the chosen ticket in the loaded list by id; -1 means nothing is chosen, no list is
     * loaded, or the chosen ticket is no longer listed.
     */
    public static int getSelectedTicketIndex(InvestFragment f) {
        if (f.selectedTicket == null || f.ticketList == null) {
            return -1;
        }
        for (int i = 0; i < f.ticketList.size(); i++) {
            if (f.ticketList.get(i).id == f.selectedTicket.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the ticket choice, so no ticket is sent, and draws the row again in its "请选择券"
     * state.
     */
    public static void clearSelectedTicket(InvestFragment f) {
        f.selectedTicket = null;
        f.ticketId = -1;
        f.refreshTicketSelection();
    }

    /**
     * Stores the loaded card list. The first entry is picked only on the first load, so a later
     * reload keeps the user's choice.
     */
    public static void setBankList(InvestFragment f, List<BankBean> banks) {
        f.bankList = banks;
        // The first card is picked while nothing has been chosen yet.
        if (!banks.isEmpty() && f.bankState == UNSET && f.selectedBank == null) {
            f.onBankPicked(0);
        }
    }

    /**
     * The static accessors below expose private views and state to the separate callback and
     * listener classes; they add no logic of their own.
     */
    public static View getBankListView(InvestFragment f) {
        return f.bankLayout;
    }

    public static View getIdLine(InvestFragment f) {
        return f.idLine;
    }

    public static View getNewCardLayout(InvestFragment f) {
        return f.newCardLayout;
    }

    public static View getMoneyLimitImage(InvestFragment f) {
        return f.moneyLimitImage;
    }

    public static TextView getWalletAbleText(InvestFragment f) {
        return f.walletAbleText;
    }

    public static CheckBox getBalanceWayBox(InvestFragment f) {
        return f.balanceWayBox;
    }

    public static CheckBox getCardWayBox(InvestFragment f) {
        return f.cardWayBox;
    }

    public static TextView getSubmitButton(InvestFragment f) {
        return f.submitButton;
    }

    public static android.content.Context getActivityContext(InvestFragment f) {
        return f.activity;
    }

    public static android.content.Context getFragmentContext(InvestFragment f) {
        return f.context;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static ProjectBean getProject(InvestFragment f) {
        return f.project;
    }

    public static void setProject(InvestFragment f, ProjectBean project) {
        f.project = project;
    }

    public static void bindProject(InvestFragment f) {
        f.bindProject();
    }

    public static void loadProject(InvestFragment f) {
        f.loadProject();
    }

    public static void loadTickets(InvestFragment f) {
        f.loadTickets();
    }

    /**
     * Only stores the list; setTicketCount is what updates the row.
     */
    public static void setTicketList(InvestFragment f, List<TicketDetailBean> tickets) {
        f.ticketList = tickets;
    }

    /**
     * Shows the ticket row and then lets checkTicket either keep the current choice or show the
     * count.
     */
    public static void setTicketCount(InvestFragment f, int count) {
        f.ticketLayout.setVisibility(View.VISIBLE);
        f.checkTicket(count);
    }

    /**
     * Required before onSuccess, onFinish or the success page are used, because each of them reads
     * the order from this field.
     */
    public static void setInvestResult(InvestFragment f, InvestResultBean result) {
        f.investResult = result;
    }

    public static PayHandler getPayHandler(InvestFragment f) {
        return f.investLoader;
    }

    public static InvestParams getPayCallback(InvestFragment f) {
        return f.buildInvestParams();
    }

    public static boolean shouldShowResult(InvestFragment f) {
        return f.walletPaying;
    }

    /** Code 10000: the purchase needs the SMS code; it is sent with the next submit. */
    public static void showVerifyDialog(InvestFragment f) {
        // The order number is shown as empty when no order exists yet.
        ConfirmSmsDialog dialog = new ConfirmSmsDialog(f, f.context, f.payChannel,
                f.investResult == null ? "" : f.investResult.rechargeNo, ConfirmSmsDialog.TYPE_SMS);
        dialog.show();
        dialog.setMessage(f.mobile == null ? "" : f.mobile);
        dialog.startCountDown();
        // Stored so that onShowLoading can dismiss it when the code is sent.
        f.verifyDialog = dialog;
    }

    /**
     * Enables the submit button that onHideLoading disabled, so the user can try again; code 10000
     * also opens the SMS dialog.
     */
    public static void handleInvestError(InvestFragment f, int code) {
        f.submitButton.setEnabled(true);
        if (code == 10000) {
            showVerifyDialog(f);
        }
    }

}
