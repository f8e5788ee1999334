/*
 * Robolectric tests that drive the invest form inside CommonActivity against the test backend
 * reached through TestApp. Each test signs in its own mobile number, taps real views and then
 * checks the server's records through call(). Helpers such as text, type, submit, shows and credit
 * are static and are reused by other test classes. openInvest stores the activity controller,
 * which a test needs later to send the activity through pause/stop/restart when the flow returns
 * from the pay SDK's page. tearDown clears the bank and SDK paid switches so that no test sees
 * another test's payment outcome.
 */
package cn.peltanix.app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.BuyFailedFragment;
import cn.peltanix.app.ui.fragment.BuySuccessFragment;
import cn.peltanix.app.ui.fragment.InvestFragment;

import com.fuiou.pay.FyPay;
import com.fuiou.pay.util.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import unnamed.ConfirmSmsDialog;
import unnamed.Navigator;
import unnamed.UserSession;

/** B1 invest, B3 pay, B4 purchase result: from the project detail's buy button to the server's books. */
@RunWith(RobolectricTestRunner.class)
public class InvestFlowTest {

	/**
	 * Kept so tests can drive lifecycle steps after opening, e.g. the simulated return from the
	 * pay SDK page.
	 */
	private ActivityController<CommonActivity> controller;

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		// Resets both paid switches and signs out, so the next test starts unpaid and anonymous.
		BackendServer.setBankPaid(false);
		FyPay.setTestPaid(false);
		TestApp.logout();
	}

	/** Opens the project detail the way the app does, taps its buy button and waits for the form. */
	CommonActivity openInvest(long projectId) {
		Application app = RuntimeEnvironment.getApplication();
		Navigator.startDetailById(app, projectId);
		// Robolectric only records the start request; the intent is taken and the activity built
		// from it by hand.
		Intent intent = shadowOf(app).getNextStartedActivity();
		controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
		CommonActivity a = controller.get();
		// the button shows from the start; it acts once the project's detail is loaded (its rate shown)
		TestApp.waitUntil(() -> a.findViewById(R.id.project_detail_right_now) != null
				&& a.findViewById(R.id.project_detail_right_now).isShown()
				&& ((TextView) a.findViewById(R.id.project_detail_rate)).getText().toString().contains("."));
		a.findViewById(R.id.project_detail_right_now).performClick();
		// The form counts as ready once the invest fragment is current and the wallet balance text
		// is non-empty.
		TestApp.waitUntil(() -> a.getCurrentFragment() instanceof InvestFragment
				&& text(a, R.id.tv_wallet_able).length() > 0);
		TestApp.settle(); // the user's cards come by their own request and decide how the form pays
		return a;
	}

	static String text(CommonActivity a, int id) {
		// Looks in the current fragment's view, so it follows the activity when the fragment
		// changes.
		return ((TextView) a.getCurrentFragment().getView().findViewById(id)).getText().toString();
	}

	static void type(CommonActivity a, int id, String value) {
		((EditText) a.getCurrentFragment().getView().findViewById(id)).setText(value);
	}

	/** Taps submit and waits for the answer (submit is enabled again) or for the next page. */
	static void submit(CommonActivity a) {
		// Kept so the wait can tell whether navigation has replaced the form.
		BaseFragment form = a.getCurrentFragment();
		// Clears the previous toast so an earlier message is not taken as this submit's answer.
		ShadowToast.reset();
		form.getView().findViewById(R.id.buy_submit).performClick();
		// Ends on whichever happens first: a toast, another fragment, or the SMS confirmation
		// dialog being shown.
		TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null || a.getCurrentFragment() != form
				|| ShadowDialog.getLatestDialog() instanceof ConfirmSmsDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	static JsonObject call(String path) throws Exception {
		// Appends the session token with "?" or "&": "trade/wallet/ableAmount" gets "?token=…",
		// while "user/queryInvestDetailV2?pageNo=1" gets "&token=…".
		return JsonParser.parseString(TestApp.request(path + (path.contains("?") ? "&" : "?") + "token="
				+ UserSession.getToken())).getAsJsonObject();
	}

	/** Credits the wallet through a card recharge the bank (set paid by this test only) confirms. */
	static void credit(int amount) throws Exception {
		// Creates a card recharge order and reads its number, which the SMS and confirm calls that
		// follow both need.
		String no = call("trade/wallet/recharge?payWay=4&amount=" + amount + "&bankCardNo=6222020000001234"
				+ "&realName=Li&cardNo=110101199001011234&mobile=" + UserSession.getPhone())
				.getAsJsonObject("result").get("rechargeNo").getAsString();
		call("trade/wallet/recharge/smsCode?payWay=4&rechargeNo=" + no);
		// The bank counts as paid only around the confirm call, so the rest of the test still sees
		// it unpaid.
		BackendServer.setBankPaid(true);
		call("trade/wallet/recharge/confirm?payWay=4&rechargeNo=" + no + "&code=" + TestApp.server().lastCodeSentTo(no));
		BackendServer.setBankPaid(false);
	}

	@Test
	public void walletPurchaseOpensSuccessAndIsBooked() throws Exception {
		TestApp.login("13907700101");
		credit(500);
		CommonActivity a = openInvest(201);
		// The 500 credited just before shows as the available balance, formatted with two
		// decimals.
		assertEquals("500.00", text(a, R.id.tv_wallet_able));
		// the card row's first tap moves the choice from the balance to the card, the second opens the chooser
		View bank = a.getCurrentFragment().getView().findViewById(R.id.bank_layout);
		// The first tap moves the payment choice onto the card and the second opens the chooser,
		// so both taps are needed.
		bank.performClick();
		bank.performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		// Gives the chooser's list time on the looper to be filled.
		TestApp.advance(100);
		assertTrue("the chooser lists the card the wallet was filled from",
				shows(chooser.findViewById(R.id.dialog_card_list), "1234"));
		chooser.findViewById(R.id.dialog_close).performClick();
		// After the chooser closes, the balance is chosen again so the 300 is paid from the
		// wallet.
		a.getCurrentFragment().getView().findViewById(R.id.inves_wallet).performClick();
		type(a, R.id.buy_money, "300");
		submit(a);
		assertTrue(a.getCurrentFragment() instanceof BuySuccessFragment);
		TestApp.waitUntil(() -> shows(a.getCurrentFragment().getView(), "月月盈 30天"));
		assertTrue(shows(a.getCurrentFragment().getView(), "300.00元"));
		// 500 credited minus 300 invested leaves 200.00.
		assertEquals("200.00", call("trade/wallet/ableAmount").get("result").getAsString());
		JsonObject hold = call("user/queryInvestDetailV2?pageNo=1").getAsJsonArray("result").get(0).getAsJsonObject();
		assertEquals(201, hold.get("projectId").getAsInt());
		assertEquals(300, hold.get("invSucc").getAsInt());
		// The investor log shows the buyer's mobile with its middle digits masked.
		assertEquals("139****0101", call("project/projectInvestLog?projectId=201&pageNo=1").getAsJsonArray("result")
				.get(0).getAsJsonObject().get("username").getAsString());
	}

	@Test
	public void amountRules() throws Exception {
		TestApp.login("13907700102");
		credit(100);
		CommonActivity a = openInvest(201);
		// Each pair is an input and its expected toast: empty, 150 (not a multiple of 100), 60000
		// (over the maximum) and 200 (over the 100 balance).
		String[][] cases = {{"", "请输入金额"}, {"150", "购买金额只能是100的整数倍"},
				{"60000", "购买金额不能超过50000元"}, {"200", "钱包余额不足"}};
		for (String[] c : cases) {
			type(a, R.id.buy_money, c[0]);
			submit(a);
			// The input serves as the assertion message, so a failure names the case.
			assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
			assertTrue(a.getCurrentFragment() instanceof InvestFragment);
		}
		// None of the rejected submits touched the 100 credited.
		assertEquals("100.00", call("trade/wallet/ableAmount").get("result").getAsString());
	}

	/** A new card asks for the SMS code (10000); the card payment goes to the pay SDK, unpaid unless set. */
	@Test
	public void newCardSmsStepAndCardPayment() throws Exception {
		TestApp.login("13907700103");
		CommonActivity a = openInvest(201);
		type(a, R.id.buy_name, "张三");
		type(a, R.id.buy_id, "110101199001011234");
		type(a, R.id.buy_card, "6222021234567890123");
		type(a, R.id.buy_money, "100");
		// Picks card payment instead of the wallet; this user has no balance.
		a.getCurrentFragment().getView().findViewById(R.id.buy_way1).performClick();
		submit(a);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("本次交易需要短信确认，检验码已发送至您手机139****0103",
				((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		String code = TestApp.server().lastCodeSentTo("13907700103");
		((TextView) dialog.findViewById(R.id.dialog_content)).setText(code.equals("000000") ? "111111" : "000000");
		ShadowToast.reset();
		dialog.findViewById(R.id.dialog_ok).performClick();
		TestApp.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		// The second submit sends a new code, which is then typed correctly.
		submit(a);
		dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.dialog_content)).setText(TestApp.server().lastCodeSentTo("13907700103"));
		dialog.findViewById(R.id.dialog_ok).performClick();
		// call0 is used because the lambda cannot throw checked exceptions; code 0 from the card
		// endpoint shows the card is now known.
		TestApp.waitUntil(() -> call0("account/bankCard").get("code").getAsInt() == 0);
		// the app hands the order to the pay SDK once the card's answer is back
		TestApp.waitUntil(() -> !AppConfig.getData(a, "sdk_data").isEmpty());
		// back from the pay SDK's page: it answered unpaid
		ShadowToast.reset();
		// Running the activity through pause, stop, restart and resume stands in for returning
		// from the pay SDK's page, where the stored unpaid answer is read.
		controller.pause().stop().restart().start().resume();
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(a.getCurrentFragment() instanceof InvestFragment);
		// A cancelled payment books no investment.
		assertEquals(0, call("user/queryInvestDetailV2?pageNo=1").getAsJsonArray("result").size());

		// the same card again (now known: no SMS step), the bank and the SDK set paid by this test
		BackendServer.setBankPaid(true);
		FyPay.setTestPaid(true);
		View buy = a.getCurrentFragment().getView().findViewById(R.id.buy_submit);
		buy.performClick();
		// Waits until submit is enabled again and the order has been handed to the SDK before
		// simulating the return.
		TestApp.waitUntil(() -> buy.isEnabled() && !AppConfig.getData(a, "sdk_data").isEmpty());
		controller.pause().stop().restart().start().resume();
		TestApp.waitUntil(() -> a.getCurrentFragment() instanceof BuySuccessFragment);
		// Only the paid retry is booked, so exactly one investment is recorded.
		assertEquals(1, call("user/queryInvestDetailV2?pageNo=1").getAsJsonArray("result").size());
	}

	/**
	 * Depth-first search for any TextView (which includes buttons) whose text contains the given
	 * string.
	 */
	public static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return true;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	static JsonObject call0(String path) {
		try {
			return call(path);
		} catch (Exception e) {
			// Turns checked failures into an assertion error so the call can be made inside
			// waitUntil lambdas.
			throw new AssertionError(e);
		}
	}

	/**
	 * A paid result that the pay SDK left before this form (the app closed on its page) is dropped:
	 * the form has no order of its own to report.
	 */
	@Test
	public void paidResultOfAnEarlierOrderIsDropped() throws Exception {
		TestApp.login("13907700104");
		// Leaves a paid SDK answer in place before the form exists, as though an earlier session
		// had stopped on the SDK page.
		AppConfig.setData(RuntimeEnvironment.getApplication(), "sdk_data", "{\"rsp_code\":\"0000\"}");
		CommonActivity a = openInvest(201);
		assertTrue(a.getCurrentFragment() instanceof InvestFragment);
		// Opening the form consumed and cleared the stale answer without leaving the form.
		assertEquals("", AppConfig.getData(a, "sdk_data"));
	}

	/** The form opened by a project's id that does not load: a tap on its title row does nothing. */
	@Test
	public void titleRowWithoutProject() {
		Application app = RuntimeEnvironment.getApplication();
		Bundle args = new Bundle();
		// Project id 999 is one the test server cannot load.
		args.putLong("_ID", 999);
		Navigator.startFragment(app, InvestFragment.class, "", args);
		CommonActivity a = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.settle();
		a.getCurrentFragment().getView().findViewById(R.id.ll_title).performClick();
		TestApp.advance(100);
		assertTrue(a.getCurrentFragment() instanceof InvestFragment);
	}

	@Test
	public void failedPageShowsReasonAndGoesBack() {
		Application app = RuntimeEnvironment.getApplication();
		Navigator.startBuyFailed(app, "银行卡余额不足");
		CommonActivity a = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.advance(500);
		assertEquals("银行卡余额不足", text(a, R.id.tv_reason));
		a.getCurrentFragment().getView().findViewById(R.id.bt_back).performClick();
		// The back button on the failure page finishes the whole activity.
		assertTrue(a.isFinishing());
	}
}
