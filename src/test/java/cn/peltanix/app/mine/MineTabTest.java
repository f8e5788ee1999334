/*
 * Robolectric tests open MainActivity's mine tab and read its labels, first as a signed-in user
 * with money moved in and invested, then as a signed-out visitor. mineTab() builds the activity,
 * clicks the tab and advances the clock so the tab's views show before they are read. The
 * signed-in figures arrive from asynchronous requests, so they are polled. For the signed-out case
 * the test checks the start intent an entry queues, not a running screen.
 */
package cn.peltanix.app.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.personal.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A2: the mine tab of MainActivity, signed in and signed out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static MainActivity mineTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_mine_layout).performClick();
		// setup() has already resumed the activity; advancing the clock lets the tab switch take
		// effect.
		TestApp.advance(100);
		return main;
	}

	@Test
	public void showsTheAccountTotalsAndChecksForUpdates() throws Exception {
		TestApp.login("13900000201");
		MineServer.fund("1000");
		MineServer.buy(201, 600);
		// 1000 moved in and 600 put into project 201 leave 1000 − 600 = 400.0 in the wallet and
		// 600.0 held, each shown with one decimal.
		MainActivity main = mineTab();
		// the totals and the account's name come from two requests
		TestApp.waitUntil(() -> "400.0".equals(text(main, R.id.tv_wallet_money))
				&& "139****0201".equals(text(main, R.id.mine_ihpone)));
		assertEquals("600.0", text(main, R.id.tv_fasten_money));

		// No newer version is set on the server, so the update check ends in a toast, polled
		// because the check answers asynchronously.
		main.findViewById(R.id.ll_update_layout).performClick();
		TestApp.waitUntil(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signedOutShowsZerosAndEveryEntryAsksToSignIn() throws Exception {
		MainActivity main = mineTab();
		// Signed out, the phone label shows the sign-in prompt and the wallet shows zero.
		assertEquals("登录/注册", text(main, R.id.mine_ihpone));
		assertEquals("0.0", text(main, R.id.tv_wallet_money));
		main.findViewById(R.id.ll_fasten_money).performClick();
		Intent login = MineServer.nextIntent();
		// The entry queues a host screen whose _CLASS extra names LoginFragment. Masking its flags
		// with FLAG_ACTIVITY_NEW_TASK must give 0.
		assertEquals(LoginFragment.class, login.getSerializableExtra("_CLASS"));
		assertEquals("its result comes back to this task", 0, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
