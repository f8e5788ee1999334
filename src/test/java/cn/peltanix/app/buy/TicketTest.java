/*
 * Robolectric tests for picking a coupon on the invest form and for the coupon wallet's tabs. They
 * reuse InvestFlowTest's static helpers for signing in, funding, typing and searching views, and
 * check the backend through its call helper. openCouponWallet opens the wallet the way Navigator
 * does. The failure-view test takes the network away through the shadow ConnectivityManager and
 * counts the list's header views across two failed refreshes.
 */
package cn.peltanix.app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.adapter.TabAdapter;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.fragment.BuySuccessFragment;
import cn.peltanix.app.ui.fragment.InvestFragment;
import cn.peltanix.app.ui.fragment.TicketFragment;
import cn.peltanix.app.ui.fragment.TicketListFragment;
import cn.peltanix.app.view.XListView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;

/** B2 choosing a coupon on the invest form, A9 the coupon wallet. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	@Test
	public void chosenCouponGoesWithThePurchase() throws Exception {
		TestApp.login("13907700201");
		InvestFlowTest.credit(1000);
		// openInvest is an instance method because it stores the controller, so a fresh
		// InvestFlowTest is made to call it.
		CommonActivity a = new InvestFlowTest().openInvest(201);
		// The ticket row shows its prompt only once the user's coupons have loaded.
		TestApp.waitUntil(() -> InvestFlowTest.text(a, R.id.tv_use_ticket).startsWith("请选择券"));
		InvestFlowTest.type(a, R.id.buy_money, "500");
		// The amount is typed before the coupon list opens.
		a.getCurrentFragment().getView().findViewById(R.id.linear_ticket).performClick();
		TestApp.advance(500);
		assertTrue(a.getCurrentFragment() instanceof TicketListFragment);
		ListView list = (ListView) a.getCurrentFragment().getView().findViewById(R.id.xListView);
		TestApp.waitUntil(() -> InvestFlowTest.shows(list, "新手加息券"));
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// && binds tighter than ||, so the null check guards only the toString test; the
			// rendered row is tried as the second way of finding the title.
			if (list.getAdapter().getItem(i) != null && list.getAdapter().getItem(i).toString().contains("新手加息券")
					|| InvestFlowTest.shows(list.getAdapter().getView(i, null, list), "新手加息券")) {
				// The loop does not stop early, so the last matching row is the one chosen.
				row = i;
			}
		}
		// The shadow performs an item click at that adapter position, as a tap on the row would.
		shadowOf(list).performItemClick(row);
		a.getCurrentFragment().getView().findViewById(R.id.tv_ok).performClick();
		TestApp.advance(500);
		assertTrue(a.getCurrentFragment() instanceof InvestFragment);
		assertEquals("新手加息券", InvestFlowTest.text(a, R.id.tv_use_selected_ticket));
		InvestFlowTest.submit(a);
		// The latest toast serves as the assertion message, so a rejected purchase shows the
		// server's reason.
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), a.getCurrentFragment() instanceof BuySuccessFragment);
		// After the purchase, the list queried with type=2 must hold exactly the chosen coupon.
		JsonArray used = InvestFlowTest.call("ticket/list?pageNo=1&limit=10&type=2").getAsJsonArray("result");
		assertEquals(1, used.size());
		assertEquals("新手加息券", used.get(0).getAsJsonObject().get("title").getAsString());
	}

	@Test
	public void couponWalletTabs() throws Exception {
		CommonActivity a = openCouponWallet("13907700202");
		ViewPager pager = (ViewPager) a.getCurrentFragment().getView().findViewById(R.id.find_viewPager);
		TestApp.waitUntil(() -> listed(pager, "新手加息券") && listed(pager, "返现红包"));
		((android.view.ViewGroup) a.getCurrentFragment().getView().findViewById(R.id.find_tabs)).getChildAt(1).performClick();
		TestApp.advance(500);
		assertEquals(1, pager.getCurrentItem());
	}

	/** A9: an empty used tab that fails to load twice (offline, pulled twice) shows one failure view, not two. */
	@Test
	public void couponWalletFailingTwiceKeepsOneFailureView() throws Exception {
		CommonActivity a = openCouponWallet("13907700203");
		ViewPager pager = (ViewPager) a.getCurrentFragment().getView().findViewById(R.id.find_viewPager);
		// The second tab's fragment is reached through TabAdapter's fragments list to get its own
		// list view.
		XListView used = (XListView) ((TabAdapter) pager.getAdapter()).fragments.get(1).getView().findViewById(R.id.xListView);
		TestApp.settle();
		// Baseline count, taken after the first load has settled.
		int headers = used.getHeaderViewsCount(); // the refresh header and the empty image
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app sees itself offline, so the pulls that follow fail.
		shadowOf(cm).setActiveNetworkInfo(null);
		used.startRefresh();
		TestApp.settle();
		// The failure view replaces the empty image rather than being added beside it.
		assertEquals("the failure view stands for the empty image", headers, used.getHeaderViewsCount());
		used.startRefresh();
		TestApp.settle();
		assertEquals("the second failure view stands for the first", headers, used.getHeaderViewsCount());
	}

	/** Signs the user in and opens the coupon wallet as Navigator does. */
	private static CommonActivity openCouponWallet(String mobile) throws Exception {
		TestApp.login(mobile);
		Application app = RuntimeEnvironment.getApplication();
		// The coupon wallet opens as a fragment inside CommonActivity; the recorded start intent
		// builds it.
		Navigator.startFragmentByClass(app, TicketFragment.class);
		CommonActivity a = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.advance(500);
		return a;
	}

	/** Whether a row of one of the pager's lists, drawn by its adapter, shows the text. */
	private static boolean listed(ViewPager pager, String text) {
		// Only pages the pager has already created as child views are searched.
		for (int page = 0; page < pager.getChildCount(); page++) {
			ListView list = (ListView) pager.getChildAt(page).findViewById(R.id.xListView);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Every adapter row is drawn fresh with a null convertView, so rows that are off
				// screen count too.
				if (InvestFlowTest.shows(list.getAdapter().getView(i, null, list), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
