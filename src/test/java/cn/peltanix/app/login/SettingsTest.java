/*
 * Robolectric tests drive the settings screen and the personal coin screen as a signed-in user,
 * against the backend started in setUp. A Navigator call queues an activity start, and the next
 * screen is taken from Screens.next() and cast to CommonActivity. The test then clicks views and
 * polls with waitUntil until asynchronous responses show. The update case changes a static version
 * on BackendServer and restores it in finally, because that setting is shared with every later
 * test. tearDown logs out so no session carries over.
 */
package cn.peltanix.app.login;

import static cn.peltanix.app.test.TestApp.server;
import static cn.peltanix.app.test.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.AboutFragment;
import cn.peltanix.app.ui.fragment.personal.PersonalCoinFragment;
import cn.peltanix.app.view.StickyListHeadersListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import unnamed.Navigator;
import unnamed.SharedPrefs;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Application app;

	@Before
	public void setUp() {
		// The backend must be running before the page makes any request. The application is the
		// one Navigator starts screens from.
		server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	/** Settings: a newer version on the server offers the update; about opens; log out ends the session. */
	@Test
	public void settingsPage() throws Exception {
		TestApp.login("13900000401");
		Navigator.startSettings(app);
		CommonActivity page = (CommonActivity) Screens.next();
		// Only the fixed prefix is checked, so the test holds for any build version that follows
		// it.
		assertTrue(((TextView) page.findViewById(R.id.setting_version)).getText().toString().startsWith("版本:V"));
		// 99.0.0 is far above the app's own version, so the update check finds an upgrade and
		// shows its dialog.
		BackendServer.setVersion("99.0.0", 1);
		try {
			page.findViewById(R.id.setting_update_layout).performClick();
			// The check answers asynchronously. The condition needs the latest dialog to exist, to
			// be showing, and to have the upgrade prompt somewhere in its whole text.
			waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& PersonalTest.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
							.contains("有新版本可以升级!"));
			// Button 1 is the ignore choice. It stores the offered version under IGNORE_VERSION;
			// the empty default means a missing key fails the assertion.
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
			assertEquals("ignored: the next start skips it", "99.0.0", SharedPrefs.getDefault().get("IGNORE_VERSION", ""));
		} finally {
			// The reset runs in finally, so a failed assertion cannot leave the newer version in
			// place for other tests.
			BackendServer.setVersion(null, 0);
		}
		page.findViewById(R.id.setting_about).performClick();
		waitUntil(() -> page.getCurrentFragment() instanceof AboutFragment);
		// Back leaves AboutFragment, and the wait for setting_exit confirms that the settings view
		// is attached again before it is clicked.
		page.onBackPressed();
		waitUntil(() -> page.findViewById(R.id.setting_exit) != null);

		page.findViewById(R.id.setting_exit).performClick();
		// The exit click shows its confirm dialog at once, so the latest dialog is that one
		// without waiting. Button 2 confirms, which must both end the session and finish the
		// activity.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_button2).performClick();
		assertFalse(UserSession.isLoggedIn());
		assertTrue(page.isFinishing());
	}

	/** Personal coins: the page lists the user's coin records (a new user's sign-up reward) under their month. */
	@Test
	public void personalCoins() throws Exception {
		TestApp.login("13719000002");
		Navigator.startPersonalCoin(app);
		CommonActivity page = (CommonActivity) Screens.next();
		assertTrue(page.getCurrentFragment() instanceof PersonalCoinFragment);
		StickyListHeadersListView list = (StickyListHeadersListView) page.findViewById(R.id.vStickyListHeadersListView);
		// An account made for this test has exactly one coin record, so a count of 1 means the
		// list has loaded.
		waitUntil(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("注册奖励", ((TextView) row.findViewById(R.id.personal_coin_text)).getText().toString());
		assertEquals("+100", ((TextView) row.findViewById(R.id.personal_coin_score)).getText().toString());
		View header = list.getAdapter().getHeaderView(0, null, list);
		// The record is created at sign-up during this test, so its month header equals the
		// current month in the device locale, formatted with the same pattern.
		assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(new Date()),
				((TextView) header.findViewById(R.id.personal_coin_date)).getText().toString());
		// With one record in one month, section 0 starts at row 0 and row 0 belongs to section 0.
		SectionIndexer index = (SectionIndexer) list.getAdapter();
		assertEquals("the month's first row", 0, index.getPositionForSection(0));
		assertEquals(0, index.getSectionForPosition(0));
	}
}
