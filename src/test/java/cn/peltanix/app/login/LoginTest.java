/*
 * Exercises the SMS-code login page against the test server. openLogin starts LoginFragment
 * through Navigator and hosts it in CommonActivity. The tests type into its fields, press its
 * buttons, and then watch three things: toasts, the session in UserSession, and the server's log
 * of the codes it sent. Server replies arrive asynchronously, so checks that follow them poll with
 * waitUntil. Every test ends with TestApp.logout.
 */
package cn.peltanix.app.login;

import static cn.peltanix.app.test.TestApp.server;
import static cn.peltanix.app.test.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.personal.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Application app;

	@Before
	public void setUp() {
		server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	private Activity openLogin() {
		Navigator.startLogin(app, false);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The _CLASS extra must name LoginFragment before the intent is hosted, so a wrong page
		// fails here rather than later.
		assertEquals(LoginFragment.class, intent.getSerializableExtra("_CLASS"));
		return Screens.next(intent);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A1: the code the server logs signs the user in: session saved, broadcast sent, page closed. */
	@Test
	public void logsInWithTheSmsCode() {
		Activity login = openLogin();
		type(login, R.id.login_account, "13900000101");
		// Pressing get-code sends a request. The test waits for the server to log the code, then
		// for the button to show its countdown text.
		login.findViewById(R.id.login_get_code).performClick();
		waitUntil(() -> server().lastCodeSentTo("13900000101") != null);
		waitUntil(() -> ((TextView) login.findViewById(R.id.login_get_code)).getText().toString().contains("后重新获取"));
		// Types back the exact code the server logged for this phone.
		type(login, R.id.login_code, server().lastCodeSentTo("13900000101"));
		((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
		login.findViewById(R.id.login_login).performClick();
		// Success is seen as the page finishing. The session and the success broadcast are then
		// checked.
		waitUntil(login::isFinishing);
		assertTrue(UserSession.isLoggedIn());
		assertEquals("13900000101", UserSession.getPhone());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.peltanix.app.login.success".equals(i.getAction())));
		UserSession.logout();
	}

	/** An empty or 10-digit phone asks for a correct number and sends nothing, with no progress left over the page. */
	@Test
	public void refusesAPhoneThatIsNotElevenDigits() {
		Activity login = openLogin();
		// Both an empty phone and a 10-digit one get the same toast. The server logs no code for
		// them, and the progress layout is still INVISIBLE afterwards.
		for (String phone : new String[] {"", "1390000010"}) {
			type(login, R.id.login_account, phone);
			login.findViewById(R.id.login_get_code).performClick();
			assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
			assertNull(server().lastCodeSentTo(phone));
			assertEquals(View.INVISIBLE, login.findViewById(R.id.project_detail_chart_progress_layout).getVisibility());
		}
	}

	/** A wrong code shows the server's message and leaves the user logged out on the page. */
	@Test
	public void wrongCodeKeepsTheUserOut() throws Exception {
		// Asks the server for a code directly, then picks one sure to differ: 654321 if the real
		// code is 123456, otherwise 123456.
		TestApp.request("user/smsCode?mobile=13900000102");
		String wrong = server().lastCodeSentTo("13900000102").equals("123456") ? "654321" : "123456";
		Activity login = openLogin();
		type(login, R.id.login_account, "13900000102");
		type(login, R.id.login_code, wrong);
		((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
		login.findViewById(R.id.login_login).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the server's error toast the page stays open and no session exists.
		assertFalse(login.isFinishing());
		assertFalse(UserSession.isLoggedIn());
	}

	/** A session the server no longer knows (code 21013) is ended and the login page opens. */
	@Test
	public void timedOutSessionGoesBackToLogin() throws Exception {
		TestApp.login("13900000103");
		// Replaces a valid session's token with one the server does not know. The personal page's
		// first request then ends the session.
		UserSession.setToken("expired-token");
		Navigator.startPersonal(app);
		CommonActivity page = (CommonActivity) Screens.next();
		waitUntil(() -> !UserSession.isLoggedIn());
		// The same activity swaps its fragment to LoginFragment rather than starting a new screen.
		assertTrue(page.getCurrentFragment() instanceof LoginFragment);
	}
}
