/*
 * Robolectric tests send push broadcasts to the application and follow the activity starts and
 * notifications they cause. push() builds an intent with the given action and the app package as
 * its category, puts the JSON under PushStatUtils.EXTRA_EXTRAS, and advances the clock so the
 * receiver runs. An opened push queues MainActivity with the action, and building MainActivity
 * then queues the screen the action names. A received push posts a notification whose content
 * intent carries the action.
 */
package cn.peltanix.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.peltanix.app.R;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.ProjectDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushStatUtils;

/** N1: a push, delivered as the JPush broadcast MyJPushReceiver listens for, opens what its action names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Application app;

	@Before
	public void setUp() {
		TestApp.server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	private void push(String action, String extras) {
		Intent intent = new Intent(action).addCategory(app.getPackageName());
		intent.putExtra(PushStatUtils.EXTRA_EXTRAS, extras);
		app.sendBroadcast(intent);
		// The short advance lets the receiver's work run before the test reads the start queue.
		TestApp.advance(10);
	}

	@Test
	public void openedPushLeadsToItsProjectAndAReceivedOneIsShown() throws Exception {
		TestApp.login("13900000231");
		push(PushStatUtils.ACTION_NOTIFICATION_OPENED, "{\"action\":6,\"id\":201,\"title\":\"月月盈 30天\",\"type\":1}");
		Intent main = MineServer.nextIntent();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Building MainActivity from the queued intent makes it read the action and queue the
		// detail screen for project 201.
		Robolectric.buildActivity(MainActivity.class, main).setup();
		Intent detail = MineServer.nextIntent();
		assertEquals(ProjectDetailFragment.class, detail.getSerializableExtra("_CLASS"));
		assertEquals(201L, detail.getLongExtra("_ID", 0));

		// two received pushes are shown; a tap on each opens its own
		push(PushStatUtils.ACTION_MESSAGE_RECEIVED, "{\"action\":6,\"id\":202,\"title\":\"季季盈 90天\",\"type\":1}");
		push(PushStatUtils.ACTION_MESSAGE_RECEIVED, "{\"action\":4,\"title\":\"收益到账\",\"content\":\"您的收益已到账\"}");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The two received pushes stay as two separate notifications.
		assertEquals(2, shadowOf(manager).getAllNotifications().size());
		for (Notification shown : shadowOf(manager).getAllNotifications()) {
			// Each content intent is sent and its start read at once, so every pass checks the
			// start against its own notification's title.
			shown.contentIntent.send();
			ActionTools opened = (ActionTools) MineServer.nextIntent().getSerializableExtra("_DATA");
			assertEquals(shadowOf(shown).getContentTitle().toString(), opened.title);
		}
	}

	@Test
	public void unknownOrBrokenPushOpensNothingElse() throws Exception {
		TestApp.login("13900000232");
		// Action 99 names nothing the app opens. MainActivity still starts, and once it settles no
		// second start is queued and the recommend tab is the selected one.
		push(PushStatUtils.ACTION_NOTIFICATION_OPENED, "{\"action\":99}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, MineServer.nextIntent()).setup().get();
		TestApp.advance(100);
		assertNull(MineServer.nextIntent());
		assertEquals(true, main.findViewById(R.id.main_recommend_iv).isSelected());

		// Text that is not JSON queues nothing at all, not even MainActivity.
		push(PushStatUtils.ACTION_NOTIFICATION_OPENED, "not json");
		assertNull(MineServer.nextIntent());
	}
}
