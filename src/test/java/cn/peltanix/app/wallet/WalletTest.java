/*
 * Drives the wallet screens end to end against the local BackendServer. Each test signs in by
 * phone number, opens MainActivity and follows the started intent into a CommonActivity page.
 * There it types and taps as a user would, then checks both the views and what the server now
 * holds. Each test uses its own number, so balances and cards on the shared server don't mix.
 * setBankPaid decides whether a recharge confirm succeeds; tearDown turns it off and logs out.
 * nextPage, openDepositPage and openDeposit build the steps in order, each waiting on the looper
 * before the next.
 */
package cn.peltanix.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.extra.JSConfirm;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.BuyFailedFragment;


import lecho.lib.hellocharts.view.LineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import unnamed.ConfirmSmsDialog;
import unnamed.UserSession;

/** Wallet: deposit (+ its result page), withdraw, overview chart, platform buy records, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/**
	 * shadowOf(app) gives the intents started by any activity, which is how each next page is
	 * found.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by startMain; every test that reads it calls startMain first.
	 */
	private Activity main;

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		BackendServer.setBankPaid(false);
		TestApp.logout();
	}

	/** W1 + W3: home's deposit shortcut, a new card, the bank's SMS code, the result page from the server, 完成. */
	@Test
	public void depositWithNewCardAndBankSms() throws Exception {
		// openDeposit returns with the bank's SMS dialog up and its code request already answered.
		CommonActivity page = openDeposit("13911000001", "100");
		ConfirmSmsDialog sms = smsDialog();
		// The message masks the phone to its first three and last four digits: 13911000001 shows
		// as 139****0001.
		assertEquals("本次交易需要短信确认，检验码已发送至您手机139****0001",
				((TextView) sms.findViewById(R.id.dialog_message)).getText().toString());
		// Set before the code is entered, so the confirm request the dialog sends succeeds.
		BackendServer.setBankPaid(true);
		// openDeposit settled the bank's code request, so the last code sent to this phone is the
		// bank's, not the login's.
		enterCode(sms, TestApp.server().lastCodeSentTo("13911000001"));
		TestApp.waitUntil(() -> text(page, R.id.wallet_status).startsWith("成功转入"));
		// the figures come from trade/wallet/recharge/result, not the page's local fallback ("100.0")
		assertEquals("成功转入100.00元", text(page, R.id.wallet_status));
		// The server's own record shows the 100 deposit with two decimals.
		assertTrue(server("account/assets").contains("\"walletTotle\":\"100.00\""));
		// 完成 closes the result page and the form under it
		page.findViewById(R.id.wallet_pay_finsh).performClick();
		TestApp.waitUntil(() -> {
			TestApp.advance(100); // the result page's exit animation, then the form's delayed close
			return page.isFinishing();
		});
	}

	/** A guest taps home's 立即购买, signs in on the deposit page and gets the card saved before in place of the new-card form. */
	@Test
	public void guestSignsInOnDepositPageAndGetsSavedCard() throws Exception {
		TestApp.login("13911000008");
		// depositOnServer saves the card ending 5678 for this user; logging out afterwards makes
		// the rest of the test start as a guest.
		depositOnServer("13911000008", 10);
		TestApp.logout();
		startMain();
		// Waits for the button to show, since home shows it only after loading.
		TestApp.waitUntil(() -> main.findViewById(R.id.home_buy).isShown());
		main.findViewById(R.id.home_buy).performClick();
		CommonActivity page = nextPage();
		// As a guest the page offers the new-card form.
		TestApp.waitUntil(() -> page.findViewById(R.id.wallet_new_layout_card).isShown());
		page.findViewById(R.id.tv_login).performClick();
		// tv_login puts a login fragment in the page, and its view holds the login form.
		View login = page.getCurrentFragment().getView();
		((TextView) login.findViewById(R.id.login_account)).setText("13911000008");
		login.findViewById(R.id.login_get_code).performClick();
		// Settles so the code request is answered before lastCodeSentTo is read; otherwise the
		// code from the earlier login would be read.
		TestApp.settle();
		((TextView) login.findViewById(R.id.login_code)).setText(TestApp.server().lastCodeSentTo("13911000008"));
		login.findViewById(R.id.cb_ok).performClick();
		login.findViewById(R.id.login_login).performClick();
		TestApp.waitUntil(() -> {
			TestApp.advance(100); // the login page's exit animation, then the form's card request
			return page.findViewById(R.id.wallet_bank_layout).isShown();
		});
		// The saved card from depositOnServer ends 5678, so its last digits prove the stored card
		// was loaded.
		assertTrue(text(page, R.id.wallet_bank_type).contains("5678"));
		// After sign-in the page hides both its login prompt and the new-card form.
		assertFalse(page.findViewById(R.id.ll_login).isShown());
		assertFalse(page.findViewById(R.id.wallet_new_layout_card).isShown());
	}

	/** W2: home's withdraw shortcut, the card's limit caps the amount, a decimal amount typed, confirm, the server lowers the balance. */
	@Test
	public void withdrawToSavedCard() throws Exception {
		TestApp.login("13911000002");
		// Leaves a balance of 100 for the withdrawal.
		depositOnServer("13911000002", 100);
		startMain();
		View out = main.findViewById(R.id.iv_buy_out);
		// the shortcut opens the page once home holds the balance and the card
		TestApp.waitUntil(() -> {
			// The tap is repeated on each poll because it starts nothing until home holds its
			// data; peek leaves the intent in place for getNextStartedActivity below.
			out.performClick();
			return shadowOf(app).peekNextStartedActivity() != null;
		});
		CommonActivity page = Robolectric.buildActivity(CommonActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		TextView money = (TextView) page.findViewById(R.id.wallet_money);
		// With a balance of 100 the hint reads at most 100.0; typing 500 next is rewritten to that
		// cap.
		TestApp.waitUntil(() -> String.valueOf(money.getHint()).equals("本次最多转出100.0元"));
		money.setText("500");
		assertEquals("100.0", money.getText().toString());
		// a lone point is no amount; the keys give digits and a point, not letters
		money.setText(".");
		page.findViewById(R.id.wallet_submit).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		money.setText("");
		money.requestFocus();
		// The keys are 3, A, 0, point, 5; the A is dropped, which leaves 30.5.
		for (int key : new int[] {KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_0,
				KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
			money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertEquals("30.5", money.getText().toString());
		page.findViewById(R.id.wallet_submit).performClick();
		// Submit brings up a confirm dialog, and its ok button sends the withdrawal.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// wallet_status only exists once the result view is shown; findViewById returns null until
		// then.
		TestApp.waitUntil(() -> page.findViewById(R.id.wallet_status) != null);
		assertEquals("转出申请已提交", text(page, R.id.wallet_status));
		// 100 − 30.5 leaves 69.50; the type=2 record list holds the withdrawal as a negative
		// amount.
		assertTrue(server("account/assets").contains("\"walletTotle\":\"69.50\""));
		assertTrue(server("account/wallet/record?type=2&pageNo=1&limit=10").contains("\"amount\":-30.5"));
	}

	/** W4: the web page's bridge opens the wallet overview; its rate chart follows the range chosen. */
	@Test
	public void overviewRateChart() throws Exception {
		TestApp.login("13911000004");
		startMain();
		// The bridge method is called directly with MainActivity as its host, as the web page
		// would call it.
		new JSConfirm(main).toWalletDetail();
		CommonActivity page = nextPage();
		LineChartView chart = (LineChartView) page.findViewById(R.id.wallet_chart);
		// the chart and the rate come from two requests
		TestApp.waitUntil(() -> chart.getLineChartData().getLines().size() == 1
				&& "4.20".equals(text(page, R.id.wallet_interest_rate)));
		// The first range gives 7 points; choosing the month range below requests 30.
		assertEquals(7, chart.getLineChartData().getLines().get(0).getValues().size());
		assertEquals("云端钱包", text(page, R.id.actionbar_title));
		// the extra rate goes between the page's own "+" and "%"
		assertEquals("0.30", text(page, R.id.tvAddrate));
		page.findViewById(R.id.rb_month).performClick();
		TestApp.waitUntil(() -> chart.getLineChartData().getLines().get(0).getValues().size() == 30);
	}

	/** W5: the bridge opens the platform's wallet buy records; the newest deposit is listed first. */
	@Test
	public void platformBuyRecords() throws Exception {
		TestApp.login("13911000005");
		// The 55 deposit gives the list at least one buy record.
		depositOnServer("13911000005", 55);
		startMain();
		new JSConfirm(main).toUerBuyRecords();
		CommonActivity page = nextPage();
		ListView list = (ListView) page.findViewById(R.id.xListView);
		TestApp.waitUntil(() -> list.getAdapter().getCount() > 1);
		// Rows start after the list's header views, so this position is the first record, the
		// newest.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		// Lets anything the row posted run before its text is read.
		TestApp.advance(100);
		// The buyer's phone is masked to its first three and last four digits.
		assertEquals("139****0005", ((TextView) row.getChildAt(0)).getText().toString());
	}

	/** Deposit rules: an empty amount and one under the minimum of 2 are refused before any request. */
	@Test
	public void depositAmountRules() throws Exception {
		CommonActivity page = openDepositPage("13911000006");
		// cb_ok is ticked, so the refusals come from the amount checks alone.
		page.findViewById(R.id.cb_ok).performClick();
		page.findViewById(R.id.wallet_submit).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		((TextView) page.findViewById(R.id.wallet_money)).setText("1");
		page.findViewById(R.id.wallet_submit).performClick();
		assertEquals("转入金额小于最低投资限制！", ShadowToast.getTextOfLatestToast());
		// The button stays enabled after a refusal, so the user can correct the amount and submit
		// again.
		assertTrue(page.findViewById(R.id.wallet_submit).isEnabled());
	}

	/** The bank step: a wrong code keeps the dialog open; the right code with the bank unpaid fails and moves no money. */
	@Test
	public void bankSmsWrongCodeAndUnpaid() throws Exception {
		CommonActivity page = openDeposit("13911000007", "50");
		ConfirmSmsDialog sms = smsDialog();
		String code = TestApp.server().lastCodeSentTo("13911000007");
		// Keeps the first five characters and changes the sixth, '0' to '1' and anything else to
		// '0', so the code always differs: 123450 becomes 123451.
		enterCode(sms, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
		TestApp.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code leaves the dialog open for another try.
		assertTrue(sms.isShowing());
		enterCode(sms, code);
		TestApp.waitUntil(() -> "银行未完成扣款".equals(ShadowToast.getTextOfLatestToast()));
		TestApp.waitUntil(() -> page.getCurrentFragment() instanceof BuyFailedFragment);
		// The failed bank step moved no money, so the balance is still 0.00.
		assertTrue(server("account/assets").contains("\"walletTotle\":\"0.00\""));
	}

	// ------------------------------------------------------------------ helpers

	private void startMain() {
		// Builds MainActivity directly, without going through the start sequence.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private CommonActivity nextPage() {
		// The 100 ms lets the click's posted start run; getNextStartedActivity then removes that
		// intent, so each page is built only once.
		TestApp.advance(100);
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
	}

	/** Signs in, taps home's deposit shortcut and waits for the new-card form (a new user has no card). */
	private CommonActivity openDepositPage(String mobile) throws Exception {
		TestApp.login(mobile);
		startMain();
		main.findViewById(R.id.iv_buy_int).performClick();
		CommonActivity page = nextPage();
		// wallet_bank_layout GONE marks the new-card form; a user with a saved card would see the
		// bank layout instead.
		TestApp.waitUntil(() -> page.findViewById(R.id.wallet_bank_layout).getVisibility() == View.GONE);
		return page;
	}

	/** Fills a new card and the amount, agrees and submits: the bank's SMS dialog comes up. */
	private CommonActivity openDeposit(String mobile, String amount) throws Exception {
		CommonActivity page = openDepositPage(mobile);
		((TextView) page.findViewById(R.id.wallet_card)).setText("6222020000001234");
		((TextView) page.findViewById(R.id.wallet_name)).setText("张三");
		((TextView) page.findViewById(R.id.wallet_id)).setText("110101199001011234");
		((TextView) page.findViewById(R.id.wallet_money)).setText(amount);
		// cb_ok is ticked before submit, as in the other deposit steps.
		page.findViewById(R.id.cb_ok).performClick();
		page.findViewById(R.id.wallet_submit).performClick();
		// smsDialog returns null until the dialog is shown.
		TestApp.waitUntil(() -> smsDialog() != null);
		// the bank's code goes out by its own request; till it is answered the phone's last code is the login's
		TestApp.settle();
		return page;
	}

	private static ConfirmSmsDialog smsDialog() {
		// All shown dialogs are searched rather than the latest one, since another dialog may have
		// been shown after it.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ConfirmSmsDialog) {
				return (ConfirmSmsDialog) d;
			}
		}
		return null;
	}

	private static void enterCode(ConfirmSmsDialog sms, String code) {
		((TextView) sms.findViewById(R.id.dialog_content)).setText(code);
		sms.findViewById(R.id.dialog_ok).performClick();
	}

	private static String text(Activity page, int id) {
		TextView view = (TextView) page.findViewById(id);
		// Returns "" when the view is absent, so waits can compare text before the page has the
		// view.
		return view == null ? "" : view.getText().toString();
	}

	/** What the server holds for the signed-in user. */
	private static String server(String path) throws Exception {
		// Joins the token with "?" or "&" depending on an existing query: "account/assets" gets
		// "?token=…", while the record path with "?type=2" gets "&token=…".
		return TestApp.request(path + (path.contains("?") ? "&" : "?") + "token=" + UserSession.getToken());
	}

	/** A paid recharge straight on the server (the deposit job has its own test). */
	private static void depositOnServer(String mobile, int amount) throws Exception {
		String reply = server("trade/wallet/recharge?amount=" + amount + "&bankCardNo=6222020000005678"
				+ "&realName=%E5%BC%A0%E4%B8%89&cardNo=110101199001011234&mobile=" + mobile);
		// Takes the rechargeNo value out of the reply; with no match, replaceAll returns the reply
		// unchanged.
		String no = reply.replaceAll(".*\"rechargeNo\":\"([^\"]+)\".*", "$1");
		// The bank code is asked for by recharge number, so the confirm reads the code logged for
		// that number.
		server("trade/wallet/recharge/smsCode?rechargeNo=" + no + "&mobile=" + mobile);
		// Paid only around the confirm, so everything else in the test sees the unpaid default.
		BackendServer.setBankPaid(true);
		server("trade/wallet/recharge/confirm?rechargeNo=" + no + "&code=" + TestApp.server().lastCodeSentTo(no));
		BackendServer.setBankPaid(false);
	}
}
