/*
 * Robolectric tests for the main screen's tabs, the no-network screen, the home page's wallet
 * figures and reward dialogs, and the promotion popup. Screens are started through Navigator, and
 * the recorded start intents are read back with next() to build the activity or to check which
 * fragment was asked for ("_CLASS"). Tests sign in their own numbers and fund wallets through the
 * backend. tearDown signs out and exits the app, so activities and the session do not carry into
 * the next test.
 */
package cn.peltanix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.CityBean;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.NoNetworkActivity;
import cn.peltanix.app.ui.StartActivity;
import cn.peltanix.app.ui.fragment.FindFragment;
import cn.peltanix.app.ui.fragment.InviteFriendFragment;
import cn.peltanix.app.ui.fragment.NewHomepageFragment;
import cn.peltanix.app.ui.fragment.NewMineFragment;
import cn.peltanix.app.ui.fragment.ProjectListFragment;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;
import cn.peltanix.app.ui.fragment.personal.LoginFragment;
import cn.peltanix.app.view.XListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;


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
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import unnamed.ActivityPopupHelper;
import unnamed.AppEnvironment;
import unnamed.DatabaseHelper;
import unnamed.InvitationDialog;
import unnamed.LoyalRateDialog;
import unnamed.Navigator;
import unnamed.PromotionDialog;
import unnamed.QueryBuilder;
import unnamed.SharedPrefs;
import unnamed.UserSession;
import unnamed.WalletDialog;

/** M1 the main tabs, the no-network screen, H1 the home page, H2 its reward dialogs, H3 the promo popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private Application app;

	@Before
	public void setUp() {
		TestApp.server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TestApp.logout();
		// Closes every activity the test opened before the next test begins.
		StoneApp.getInstance().exitApp();
	}

	private Intent next() {
		// Pops the next recorded start request; null means nothing was started, which assertNull
		// relies on.
		return shadowOf(app).getNextStartedActivity();
	}

	private ActivityController<MainActivity> startMain() {
		// Navigator needs an Activity to start from, so a plain one is set up for it.
		Navigator.startMain(Robolectric.setupActivity(Activity.class));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
		TestApp.advance(100);
		return main;
	}

	/** The tab fragment the user sees. */
	private static Class<?> shown(MainActivity main) {
		// Advancing the looper first lets pending fragment transactions commit before visibility
		// is checked.
		TestApp.advance(100);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// The first fragment that is added and not hidden counts as the shown tab; null means
			// none is shown.
			if (f != null && f.isAdded() && !f.isHidden()) {
				return f.getClass();
			}
		}
		return null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Class<?> screen(Intent intent) {
		assertNotNull("nothing was started", intent);
		// Asserts first so a missing start request fails with a clear message instead of a
		// NullPointerException.
		return (Class<?>) intent.getSerializableExtra("_CLASS");
	}

	/** Puts money in the signed-in user's wallet through a bank card (the bank set paid for this call only). */
	private static void fund(String mobile, String amount) throws Exception {
		String base = "trade/wallet/recharge";
		String token = UserSession.getToken();
		String no = new Gson().fromJson(TestApp.request(base + "?token=" + token + "&payWay=4&amount=" + amount
				+ "&bankCardNo=6222020200001234567&realName=Li&cardNo=11010519491231002X&mobile=" + mobile),
				JsonObject.class).getAsJsonObject("result").get("rechargeNo").getAsString();
		TestApp.request(base + "/smsCode?token=" + token + "&payWay=4&mobile=" + mobile + "&rechargeNo=" + no);
		BackendServer.setBankPaid(true);
		// finally clears the paid switch even if the confirm request throws.
		try {
			TestApp.request(base + "/confirm?token=" + token + "&payWay=4&rechargeNo=" + no + "&code="
					+ TestApp.server().lastCodeSentTo(no));
		} finally {
			BackendServer.setBankPaid(false);
		}
	}

	/** The bar over the shown tab: its title, and the back text where it shows; the tab's page sits below it. */
	private static String bar(MainActivity main) {
		// "no bar" is a marker for a hidden action bar, distinct from the home tab's empty title.
		if (!main.getSupportActionBar().isShowing()) {
			return "no bar";
		}
		int[] page = new int[2];
		main.findViewById(R.id.content_frame).getLocationInWindow(page);
		// getLocationInWindow puts the y position in index 1; it must not be above the bar's
		// bottom, or the bar would cover the page.
		assertTrue("the page is below the bar", page[1] >= main.getSupportActionBar().getHeight());
		boolean back = main.findViewById(R.id.actionbar_back).getVisibility() == View.VISIBLE;
		// e.g. the find tab without a back arrow gives "发现"; with a visible back view, " 返回" is
		// appended.
		return text(main, R.id.actionbar_title) + (back ? " 返回" : "");
	}

	@Test
	public void tabsIndexAndPushExtrasChooseTheShownTab() {
		ActivityController<MainActivity> controller = startMain();
		MainActivity main = controller.get();
		assertEquals(NewHomepageFragment.class, shown(main));
		assertEquals("", bar(main));
		main.findViewById(R.id.main_find_layout).performClick();
		assertEquals(FindFragment.class, shown(main));
		assertEquals("发现", bar(main));
		main.findViewById(R.id.main_project_layout).performClick();
		assertEquals(ProjectListFragment.class, shown(main));
		// The project tab hides the shared bar and draws a title bar of its own.
		assertEquals("no bar", bar(main));
		assertEquals("the page's own bar", "理财产品", text(main, R.id.bar_title));
		main.findViewById(R.id.main_mine_layout).performClick();
		assertEquals(NewMineFragment.class, shown(main));
		main.findViewById(R.id.main_recommend_layout).performClick();
		assertEquals(NewHomepageFragment.class, shown(main));
		assertTrue(main.findViewById(R.id.main_recommend_iv).isSelected());
		assertEquals("the home page's own bar again", "", bar(main));

		// Index 1 delivered through newIntent to the running main screen selects the project list
		// tab.
		Navigator.startMainAtIndex(main, 1);
		controller.newIntent(next());
		assertEquals(ProjectListFragment.class, shown(main));

		// a push notification's action comes in "_DATA"
		ActionTools push = new ActionTools();
		push.action = ActionTools.ACTION_MINE;
		// A push's action object travels under "_DATA"; ACTION_MINE makes a freshly built main
		// screen open on the mine tab.
		Intent intent = new Intent(app, MainActivity.class).putExtra("_DATA", push);
		MainActivity pushed = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals(NewMineFragment.class, shown(pushed));

		// made anew (a rotation) on the mine tab: that tab is highlighted and its page alone shows
		ActivityController<MainActivity> rotated = startMain();
		rotated.get().findViewById(R.id.main_mine_layout).performClick();
		// After recreate, the selected tab and the fragment shown must both survive.
		rotated.recreate();
		assertTrue(rotated.get().findViewById(R.id.main_mine_iv).isSelected());
		assertEquals(NewMineFragment.class, shown(rotated.get()));
		rotated.get().findViewById(R.id.main_recommend_layout).performClick();
		assertEquals(NewHomepageFragment.class, shown(rotated.get()));
	}

	/** M1: when the local DB lacks the provinces (a fresh install), the main screen fills it with the server's 34. */
	@Test
	public void freshInstallLoadsTheProvinces() {
		// MainActivity keeps the database helper of the run's first app in a static (one app lives
		// through a process), which an earlier test's main screen may have filled: it is emptied
		DatabaseHelper db = ReflectionHelpers.getStaticField(MainActivity.class, "dbHelper");
		db.query(CityBean.class, null);
		db.getWritableDatabase().delete("cn_peltanix_app_bean_CityBean", null, null);
		QueryBuilder<CityBean> provinces = new QueryBuilder<CityBean>();
		// Rows with parentId 0 are the top-level provinces.
		provinces.selection = "parentId=?";
		provinces.selectionArgs = new String[] {"0"};
		startMain();
		TestApp.waitUntil(() -> db.query(CityBean.class, provinces).size() == 34);
	}

	@Test
	public void lostNetworkShowsNoNetworkScreenAndItsReturnReloadsTheTab() throws Exception {
		MainActivity main = startMain().get();
		// The buy area shows once the home page has loaded.
		TestApp.waitUntil(() -> main.findViewById(R.id.home_buy).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.iv_buy_out).performClick();
		Intent login = next();
		assertEquals(LoginFragment.class, screen(login));
		// Withdrawing while signed out opens login with "_DATA" set to true.
		assertTrue(login.getBooleanExtra("_DATA", false));

		TestApp.login("13600005501");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored later.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// The connectivity broadcast is what makes the app react to the change.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestApp.advance(100);
		Intent offline = next();
		// The no-network screen is its own activity, so it is checked by component, not by
		// "_CLASS".
		assertEquals(NoNetworkActivity.class.getName(), offline.getComponent().getClassName());
		ActivityController<NoNetworkActivity> screen = Robolectric.buildActivity(NoNetworkActivity.class, offline).setup();
		screen.get().findViewById(R.id.set_work).performClick();
		assertEquals(Settings.ACTION_SETTINGS, next().getAction());
		screen.pause().resume();
		// Resuming while still offline must leave the screen open.
		assertFalse("still offline", screen.get().isFinishing());

		shadowOf(cm).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The button is tapped between pause and resume, as if the user returned from the settings
		// page with the network back.
		screen.pause();
		screen.get().findViewById(R.id.set_work).performClick();
		screen.resume();
		assertTrue(screen.get().isFinishing());
		// the home tab reloaded for the now signed-in user
		TestApp.waitUntil(() -> "0.00".equals(text(main, R.id.tv_total)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_login_buy).getVisibility());
	}

	@Test
	public void homeShowsWalletAndWithdrawNeedsABalance() throws Exception {
		TestApp.login("13600005502");
		MainActivity main = startMain().get();
		TestApp.settle();
		assertEquals("0.00", text(main, R.id.tv_total));
		assertEquals("银行存管", text(main, R.id.tv_sub_instruction1));
		// the loyalty rate "+0.5%" is cut out of its line as plain text, not as a pattern
		assertEquals("+0.5%", text(main, R.id.tv_loyal));
		assertEquals("忠诚加息", text(main, R.id.tv_loyal1));
		// no invited friends yet: the invite page opens instead of the invitation dialog
		main.findViewById(R.id.ll_invite_gift).performClick();
		assertEquals(InviteFriendFragment.class, screen(next()));
		main.findViewById(R.id.iv_buy_out).performClick();
		assertEquals("壕！你有钱吗就取钱~", ShadowToast.getTextOfLatestToast());
		// With an empty wallet, the withdraw tap only shows a toast and starts nothing.
		assertNull(next());
		main.findViewById(R.id.iv_buy_int).performClick();
		Intent in = next();
		assertEquals(WalletInOutFragment.class, screen(in));
		// NEW_TASK is unset, so the started screen's result can come back to this activity.
		assertEquals("its result comes back to this task", 0, in.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		fund("13600005502", "100");
		((XListView) main.findViewById(R.id.xListView)).refresh();
		TestApp.waitUntil(() -> "100.00".equals(text(main, R.id.tv_total)));
		main.findViewById(R.id.ll_login_gift).performClick();
		Dialog wallet = ShadowDialog.getLatestDialog();
		assertTrue(wallet instanceof WalletDialog);
		assertEquals("100.00", text2(wallet, R.id.tv_total_money));
		assertEquals("+0.00", text2(wallet, R.id.tv_add_yestoday));
		assertEquals("a new user's experience gold", "8888.00", text2(wallet, R.id.tv_tiyan_money));
		wallet.dismiss();
		// the bank list comes with the same refresh; with both, the withdraw screen opens
		TestApp.waitUntil(() -> {
			main.findViewById(R.id.iv_buy_out).performClick();
			Intent out = next();
			return out != null && screen(out) == WalletInOutFragment.class && "转出".equals(out.getStringExtra("_TITLE"));
		});
	}

	private static String text2(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The seed's user whose money came in days ago and who invited two friends. */
	@Test
	public void rewardDialogsShowTheDaysInterestTheLoyaltyRateAndTheInvitedFriends() throws Exception {
		TestApp.login("13500000001");
		MainActivity main = startMain().get();
		TestApp.settle();
		main.findViewById(R.id.ll_login_gift).performClick();
		assertEquals("yesterday's interest on 10000 at 4.5%", "+1.23", text2(ShadowDialog.getLatestDialog(), R.id.tv_add_yestoday));
		main.findViewById(R.id.ll_bbin_gift).performClick();
		Dialog loyal = ShadowDialog.getLatestDialog();
		assertTrue(loyal instanceof LoyalRateDialog && loyal.isShowing());
		assertEquals("0.3%", text2(loyal, R.id.tv_dialog_body));
		main.findViewById(R.id.ll_invite_gift).performClick();
		Dialog invite = ShadowDialog.getLatestDialog();
		assertTrue(invite instanceof InvitationDialog && invite.isShowing());
		// The seeded user invited two friends, so the dialog shows 2.
		assertEquals("2", text2(invite, R.id.inivte_count));
	}

	@Test
	public void promoPopupShowsAtMostAsOftenADayAsTheConfigSaysAndItsTapRunsItsAction() throws Exception {
		SharedPrefs prefs = SharedPrefs.getDefault();
		// The stored values mark the slides as seen for this version, not a first install, with no
		// stored password, so the splash moves on to the main screen.
		prefs.put("SLIDE_VERSION", AppEnvironment.versionCode);
		prefs.put("isFirstInstall", false);
		prefs.put("SUDOKO_PWD", "");
		Robolectric.buildActivity(StartActivity.class).setup();
		// A one-element array lets the lambda hand back the intent it popped.
		Intent[] next = new Intent[1];
		// the splash goes on after its fade-in (looper time) and the version check (real time)
		TestApp.waitUntil(() -> {
			TestApp.advance(50);
			return (next[0] = next()) != null;
		});
		Intent intent = next[0];
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromotionDialog);
		Dialog popup = ShadowDialog.getLatestDialog();
		ImageView image = popup.findViewById(R.id.iv_promotions);
		TestApp.waitUntil(() -> image.getDrawable() != null);
		assertTrue("shown with its image", popup.isShowing());
		image.performClick();
		// Tapping the image closes the popup and runs its action, which here selects the mine tab.
		assertFalse(popup.isShowing());
		assertEquals(NewMineFragment.class, shown(main));

		// the config allows one show a day for this activity
		assertFalse(ActivityPopupHelper.shouldShow(1, 1));
		// Moving the last-shown time back by 86400000 ms, one day, allows one more show.
		prefs.put(ActivityPopupHelper.KEY_LAST_TIME, System.currentTimeMillis() - 86400000L);
		assertTrue(ActivityPopupHelper.shouldShow(1, 1));
		assertFalse(ActivityPopupHelper.shouldShow(1, 1));
		// A different second argument is counted separately, so it may still show.
		assertTrue("another activity counts afresh", ActivityPopupHelper.shouldShow(1, 2));
	}
}
