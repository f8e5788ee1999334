/*
 * Robolectric tests open the message centre the way a push action would. MainActivity gets a
 * personal-message ActionTools in _DATA, queues the centre, and MineServer.next() builds that
 * screen. page() switches to a tab and waits for an exact row count, and account() reads the
 * unread counts the server holds for the signed-in user. After a read, three places must agree:
 * the beans in the adapter, the local StoneDbHelper database and the server counts. The last two
 * are polled because they update asynchronously.
 */
package cn.peltanix.app.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.adapter.TabAdapter;
import cn.peltanix.app.bean.PersonMessage;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MessageListFragment;
import unnamed.StoneDbHelper;

/** N2: the message centre (person and system tabs, opened by the personal-message action), read state on the server and in the local database. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	private static CommonActivity openCentre() throws Exception {
		// The action carries no payload (null). MainActivity reads it from _DATA during setup and
		// queues the centre, which openCentre then builds.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("_DATA", ActionTools.toAction(ActionTools.ACTION_PERSONAL_MESSAGE, null));
		Robolectric.buildActivity(MainActivity.class, push).setup();
		return MineServer.next();
	}

	/**
	 * Tabs are the children of find_tabs in order, so i is both the tab index and the index into
	 * the TabAdapter's fragments. The wait is met only by exactly count rows.
	 */
	private static StoneListFragment<?> page(CommonActivity screen, int i, int count) {
		((ViewGroup) screen.findViewById(R.id.find_tabs)).getChildAt(i).performClick();
		// Advancing the clock lets the tab click move the pager before its fragment is read.
		TestApp.advance(100);
		ViewPager pager = (ViewPager) screen.findViewById(R.id.find_viewPager);
		StoneListFragment<?> list = (StoneListFragment<?>) ((TabAdapter) pager.getAdapter()).fragments.get(i);
		TestApp.waitUntil(() -> list.adapter != null && list.adapter.getCount() == count);
		return list;
	}

	private static JsonObject account() throws Exception {
		// The unread counts personMessageCount and systemMessageCount sit in the envelope's result
		// object.
		return MineServer.call("account/info").getAsJsonObject("result");
	}

	@Test
	public void openingAPersonalMessageMarksItReadHereAndOnTheServer() throws Exception {
		TestApp.login("13900000221");
		CommonActivity screen = openCentre();
		StoneListFragment<?> list = page(screen, 0, 1);
		PersonMessage welcome = (PersonMessage) list.adapter.getItem(0);
		assertEquals(0, welcome.isRead);
		assertEquals("the row's text", "注册成功", welcome.descDisplay());
		assertEquals(1, account().get("personMessageCount").getAsInt());

		ListView rows = list.getListView();
		// ListView positions include header rows, so offsetting by the header count clicks the
		// first message row.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		assertEquals(1, welcome.isRead);
		assertEquals("opened, the whole message", "欢迎加入，新手加息券已发放到您的账户", welcome.descDisplay());
		// With its contents cleared, descDisplay falls back to the placeholder text.
		welcome.contents.clear();
		assertEquals("a message with no contents", "暂无描述", welcome.descDisplay());
		TestApp.waitUntil(() -> StoneDbHelper.getInstance().getMessageCenter().getPersonalReadStatus((int) welcome.id) == 1);
		// account() declares Exception, which the lambda cannot throw, so it is rethrown as an
		// AssertionError.
		TestApp.waitUntil(() -> {
			try {
				return account().get("personMessageCount").getAsInt() == 0;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void markAllReadClearsTheSystemTabsCounts() throws Exception {
		TestApp.login("13900000222");
		CommonActivity screen = openCentre();
		// The system tab is index 1, and this account starts with two system messages.
		StoneListFragment<?> list = page(screen, 1, 2);
		assertEquals(2, account().get("systemMessageCount").getAsInt());
		assertEquals("钱包收益曲线已上线...", ((PersonMessage) list.adapter.getItem(0)).descDisplay());

		// The first child of the title's right container is the mark-all-read control.
		screen.getRightContainer().getChildAt(0).performClick();
		// The cast goes through Object because the compiler sees the adapter's declared type as
		// unrelated to MessageListFragment.
		MessageListFragment system = (MessageListFragment) (Object) list.adapter;
		// The wait covers both rows being read in memory and the status preference turning true.
		TestApp.waitUntil(() -> ((PersonMessage) system.getItem(0)).isRead == 1 && ((PersonMessage) system.getItem(1)).isRead == 1
				&& unnamed.SharedPrefs.getDefault().get("status", false));
		TestApp.settle(); // the local read marks are written on a background thread
		// The default of -1 makes a missing key fail instead of passing as 0.
		assertEquals(0, unnamed.SharedPrefs.getDefault().get("message_count", -1).intValue());
		assertEquals(0, account().get("systemMessageCount").getAsInt());
		// Both system messages must have been written as read in the local database.
		assertEquals(2, StoneDbHelper.getInstance().getMessageCenter().countSystemRead());
	}
}
