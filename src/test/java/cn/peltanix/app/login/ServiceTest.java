/*
 * Covers the feedback page and the service entry on the login page. find searches a view tree
 * depth-first for the first TextView whose text equals the given string; that is how the submit
 * button, which the test knows only by its label, is reached. The service-hours test moves the
 * local clock with Screens.atHour and restores the old default zone in finally, so later tests
 * keep the real zone.
 */
package cn.peltanix.app.login;

import static cn.peltanix.app.test.TestApp.server;
import static cn.peltanix.app.test.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.FeedbackFragment;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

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

	/**
	 * Returns null when no TextView in the tree matches. contentEquals compares the characters of
	 * any CharSequence, styled or not.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A7: feedback from the mine tab's entry reaches the server; empty content is refused first. */
	@Test
	public void sendsFeedback() {
		Navigator.startFeedback(app);
		Activity page = Screens.next();
		// Lets the page finish setting up before its views are searched.
		TestApp.advance(200);
		View submit = find(page.getWindow().getDecorView(), "提交");
		((EditText) page.findViewById(R.id.feedback_content)).setText("   ");
		// Spaces alone count as empty: the page shows a toast and stays open.
		submit.performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		((EditText) page.findViewById(R.id.feedback_content)).setText("转出到账太慢");
		((EditText) page.findViewById(R.id.feedback_contact)).setText("13900000301");
		submit.performClick();
		// With content filled in, the submit finishes the page once the server accepts it.
		waitUntil(page::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	/** A8: within service hours the login page's service entry offers a call that dials; outside them feedback opens. */
	@Test
	public void serviceHoursDecideBetweenCallAndFeedback() {
		// Noon is taken as within service hours, so the entry offers a dialog whose second button
		// dials.
		TimeZone old = Screens.atHour(12);
		try {
			Navigator.startLogin(app, false);
			Activity login = Screens.next();
			login.findViewById(R.id.login_service).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.dialog_button2).performClick();
			Intent dial = shadowOf(login).getNextStartedActivity();
			// The dial intent uses a tel: URI, and the dialog is dismissed after the press.
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel", dial.getData().getScheme());
			assertFalse(dialog.isShowing());

			// 3 o'clock is outside service hours: the same entry now switches the page to
			// FeedbackFragment.
			Screens.atHour(3);
			login.findViewById(R.id.login_service).performClick();
			assertTrue(((CommonActivity) login).getCurrentFragment() instanceof FeedbackFragment);
			// Called from the application at that hour, the customer-service route also starts a
			// feedback page.
			Navigator.openCustomerService(app);
			assertEquals(FeedbackFragment.class, shadowOf(app).getNextStartedActivity().getSerializableExtra("_CLASS"));
		} finally {
			TimeZone.setDefault(old);
		}
	}
}
