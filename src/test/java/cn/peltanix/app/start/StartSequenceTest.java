/*
 * Drives the app's launch path under Robolectric against the local BackendServer. Each test starts
 * whatever activity the manifest marks as launcher and lets the splash timer run. It then checks
 * where the next started intent goes, which dialog the version answer raised and what was written
 * to SharedPrefs. The helpers launch, nextScreen and updateDialog poll through TestApp, so answers
 * arriving on other threads are handled on the main looper before any assertion. The server's
 * version setting and the signed-in session outlive a test, so tearDown clears the version and
 * logs out.
 */
package cn.peltanix.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.ScreenSlideActivity;
import cn.peltanix.app.ui.StartActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import unnamed.MessageDialog;
import unnamed.SharedPrefs;
import unnamed.UserSession;

/** The start sequence from the launcher: L1 splash and start requests, L2 update dialog, L3 guide. */
@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

	private Application app;
	/**
	 * One default SharedPrefs shared by all tests here; the assertions read the keys the start
	 * screen writes, such as isFirstInstall, the ad keys and IGNORE_VERSION.
	 */
	private final SharedPrefs prefs = SharedPrefs.getDefault();

	@Before
	public void setUp() {
		// Runs before anything touches the app, so api.url already points at the local server and
		// the crash handler is in place; later calls reuse the same server.
		TestApp.server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Clears the version the update tests set, so a later test starts with no update on offer;
		// logout then settles pending requests, ends the session and stops leftover timers.
		BackendServer.setVersion(null, 0);
		TestApp.logout();
	}

	/** Starts the manifest's launcher activity and lets the splash fade in. */
	private Activity launch() throws Exception {
		// The launcher is looked up from the manifest rather than named, so the tests follow
		// whatever the manifest declares; the first test asserts it is StartActivity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		// 2100 ms of looper time covers the splash's fade-in of about 2 s, so its timer has fired
		// when launch returns.
		TestApp.advance(2100);
		return activity;
	}

	private Intent nextScreen() {
		// A one-slot array lets the lambda keep the intent it found: getNextStartedActivity
		// removes it, so it cannot be fetched a second time.
		Intent[] next = new Intent[1];
		TestApp.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	private MessageDialog updateDialog() {
		// Checking isShowing as well rules out a MessageDialog that was already closed.
		TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		return (MessageDialog) ShadowDialog.getLatestDialog();
	}

	/** L1: first install activates, the app is already the latest (21015), the startup ad is kept and shown at the next start. */
	@Test
	public void firstStartActivatesKeepsTheAdAndOpensTheGuide() throws Exception {
		// Read before launch, so the check is relative: one launch must add exactly one
		// activation, whatever earlier tests did on the shared server.
		int activations = TestApp.server().activations();
		Activity start = launch();
		assertTrue(start instanceof StartActivity);

		assertEquals(ScreenSlideActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertTrue(start.isFinishing());
		// the splash moves on by its timer; the start requests (activation, ad) answer in their own time
		TestApp.settle();
		// The default true means a missing key counts as a first install, so reading false proves
		// the start screen stored it.
		assertFalse(prefs.get("isFirstInstall", true));
		assertEquals(activations + 1, TestApp.server().activations());
		assertEquals("1", prefs.get("StartActivity_Image_ID", ""));
		assertTrue(prefs.get("StartActivity_Image", "").endsWith("/startup.png"));
		// No dialog was built at all, since the server reported no newer version.
		assertNull(ShadowDialog.getLatestDialog());
		// The second launch waits until the image stored under StartActivity_Image is in
		// ImageLoader's disk cache, so that it can show the ad.
		TestApp.waitUntil(() -> ImageLoader.getInstance().getDiskCache().get(prefs.get("StartActivity_Image", "")).exists());
		// A click listener on rl_start is the sign that the stored ad is what this start shows.
		assertTrue("the ad, which takes a tap", launch().findViewById(R.id.rl_start).hasOnClickListeners());
	}

	/** L1 account sync, and the saved token checked at start: 21014 ends the session silently. */
	@Test
	public void savedSessionIsSyncedAndAStaleTokenEndsIt() throws Exception {
		TestApp.login("13800000301");
		// The name is overwritten after login, so that the start sequence's account sync can be
		// seen replacing it.
		UserSession.setUserName("old name");
		launch();
		TestApp.waitUntil(() -> !"old name".equals(UserSession.getUserName()));
		assertEquals("13800000301", UserSession.getPhone());

		// Stores a token the server does not know; load reads it back, and the server's answer
		// ends the session and clears the token, which gives "" rather than the "x" default.
		prefs.put(SharedPrefs.PrefKeys.token, "unknown-token");
		UserSession.load();
		TestApp.waitUntil(() -> !UserSession.isLoggedIn());
		assertEquals("", prefs.get(SharedPrefs.PrefKeys.token, "x"));
	}

	/** L2 optional update: two buttons; "ignore" goes on and a later start skips that version. */
	@Test
	public void optionalUpdateCanBeIgnored() throws Exception {
		// The second argument picks the kind of update: 1 gives this two-button optional dialog, 2
		// the forced one in the next test.
		BackendServer.setVersion("9.9.9", 1);
		launch();
		MessageDialog dialog = updateDialog();
		assertEquals("有新版本可以升级!", dialog.titleView.getText().toString());
		assertEquals(View.VISIBLE, dialog.secondButton.getVisibility());
		assertEquals("忽略", dialog.firstButton.getText().toString());

		// The first button is the ignore button asserted above; tapping it lets the sequence go on
		// to the guide.
		dialog.firstButton.performClick();
		assertEquals(ScreenSlideActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertEquals("9.9.9", prefs.get("IGNORE_VERSION", ""));

		// The dialog from the first launch is kept; if the latest dialog is still that same object
		// after the second launch, no new update dialog was shown.
		Dialog shown = ShadowDialog.getLatestDialog();
		launch();
		assertEquals(ScreenSlideActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertTrue(ShadowDialog.getLatestDialog() == shown);
	}

	/** L2 forced upgrade: one button only, and it leaves the app (no way past the splash). */
	@Test
	public void forcedUpgradeLeavesTheApp() throws Exception {
		BackendServer.setVersion("9.9.9", 2);
		Activity start = launch();
		MessageDialog dialog = updateDialog();
		assertEquals("版本更新!", dialog.titleView.getText().toString());
		assertEquals(View.GONE, dialog.secondButton.getVisibility());

		dialog.firstButton.performClick();
		// The only button ends the start activity instead of leading on, so no further activity is
		// ever started.
		TestApp.waitUntil(start::isFinishing);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** L3: the guide on first run, swiped to its last page and tapped; a second start skips it. */
	@Test
	public void guideOnFirstRunThenStraightToMain() throws Exception {
		launch();
		// Robolectric does not start activities on its own, so the guide is built from the intent
		// the splash started.
		ScreenSlideActivity guide = Robolectric.buildActivity(ScreenSlideActivity.class, nextScreen())
				.setup().get();
		ViewPager pager = guide.findViewById(R.id.pager);
		// Jumps straight to the last page without scrolling; the 100 ms advance lets the pager lay
		// that page out before the taps.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		TestApp.advance(100);
		for (int i = 0; i < pager.getChildCount(); i++) { // only the last page takes a tap
			pager.getChildAt(i).findViewById(R.id.image).performClick();
		}
		// Only the tap on the last page starts MainActivity, and the guide closes itself.
		assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// isFirstInstall is now false, so the splash skips the guide and goes straight to
		// MainActivity.
		launch();
		assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
	}
}
