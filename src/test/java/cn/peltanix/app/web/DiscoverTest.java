/*
 * Robolectric tests for the discover tab of MainActivity. setUp opens the tab, finds the
 * FindFragment's list and waits until exactly two announcement rows have arrived; each test then
 * taps rows or asks for the next page. Row texts are read by walking each row view and joining
 * every TextView's text with '|', so a row starts with its title followed by '|'. Activities
 * started during setup are cleared, so each test sees only the intent its own tap starts.
 */
package cn.peltanix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.FindFragment;
import cn.peltanix.app.ui.fragment.base.WebPowerfulFragment;
import cn.peltanix.app.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1: the discover tab lists the server's announcements page by page and opens their web pages. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	private Application app;
	/**
	 * Set in setUp from the FindFragment's view; it stays null if no FindFragment is attached, and
	 * the wait below would then fail.
	 */
	private XListView list;

	@Before
	public void setUp() {
		TestApp.server();
		app = RuntimeEnvironment.getApplication();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_find_layout).performClick();
		// Gives the tab switch time to run before the fragment manager is searched for
		// FindFragment.
		TestApp.advance(100);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof FindFragment) {
				list = (XListView) f.getView().findViewById(R.id.xListView);
			}
		}
		// Waits for exactly two data rows, counted as adapter count minus header and footer views;
		// the null and zero checks come first because the adapter may not be set yet.
		TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		// Drops anything MainActivity started during setup, so in the tests getNextStartedActivity
		// returns only what the test's own tap started, or null.
		shadowOf(app).clearNextStartedActivities();
	}

	@After
	public void tearDown() {
		TestApp.settle();
		TestApp.stopTimers();
	}

	@Test
	public void discoverTabListsAnnouncementsAndOpensTheirPage() {
		int first = list.getHeaderViewsCount();
		assertTrue(text(first).startsWith("平台上线公告|"));
		assertTrue(text(first + 1).startsWith("新手活动|"));

		list.performItemClick(list.getChildAt(first), first, 0);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The tap starts CommonActivity with extras naming the fragment class, the page URL on the
		// local test server and the activity flag.
		assertEquals(WebPowerfulFragment.class, intent.getSerializableExtra("_CLASS"));
		// the page itself opens in WebPageTest (a second window beside MainActivity stalls Robolectric's layout)
		assertEquals("http://127.0.0.1:" + TestApp.server().port() + "/page/announcement/1", intent.getStringExtra("_DATA"));
		assertTrue(intent.getBooleanExtra("_IS_ACTIVITIES", false));
	}

	@Test
	public void rowWithoutPageAndEmptyNextPageChangeNothing() {
		int first = list.getHeaderViewsCount();
		// The second announcement has no page, so tapping it starts no activity.
		list.performItemClick(list.getChildAt(first + 1), first + 1, 0);
		assertNull(shadowOf(app).getNextStartedActivity());

		// load more asks for page 2, which the server answers empty: the two rows stay
		int headers = list.getHeaderViewsCount();
		// Calls the list's load-more listener directly instead of scrolling; the server answers
		// page 2 empty, so the headers and both rows must stay as they were.
		list.listener.onLoadMore();
		TestApp.settle();
		assertEquals(headers, list.getHeaderViewsCount());
		assertTrue(text(first + 1).startsWith("新手活动|"));
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	/** The texts the row at this list position shows. */
	private String text(int position) {
		StringBuilder out = new StringBuilder();
		collect(list.getAdapter().getView(position, null, list), out);
		return out.toString();
	}

	/**
	 * Depth-first walk in child order: a TextView adds its text plus '|', a ViewGroup recurses
	 * into its children, and any other view adds nothing. For a row holding a title TextView and a
	 * layout with a date TextView, the result is "title|date|".
	 */
	private static void collect(android.view.View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		} else if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
