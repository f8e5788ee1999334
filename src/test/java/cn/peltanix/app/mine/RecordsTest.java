/*
 * Robolectric tests move money in and invest through MineServer, then open the mine tab's entries
 * and read the record lists they show. open() builds MainActivity, shows the mine tab, clicks an
 * entry and builds the screen that click queues. page() selects a tab of a tabbed records screen
 * and waits until its list has rows. Amounts are checked on the row beans, and only the holdings
 * row is checked by its drawn text. One case uses the seed's user, whose daily interest is already
 * on the server.
 */
package cn.peltanix.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.adapter.TabAdapter;
import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.bean.WalletRecordBean;
import cn.peltanix.app.buy.InvestFlowTest;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;
import cn.peltanix.app.ui.fragment.personal.InvestDetailFragment;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InvestRecordFragment;
import unnamed.PagedListAdapter;

/** A3 wallet records, A4 rewards, A5 holdings and an investment's detail, each opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	/** Signs in, opens the mine tab and clicks the given entry; returns the screen it opens. */
	private static CommonActivity open(String mobile, int entry) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_mine_layout).performClick();
		// Advancing the clock lets the tab switch finish before the entry is clicked.
		TestApp.advance(100);
		main.findViewById(entry).performClick();
		return MineServer.next();
	}

	/** The list of page i of a tabbed records screen, once loaded. */
	private static PagedListAdapter<?, ?> page(CommonActivity screen, int i) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.find_viewPager);
		((ViewGroup) screen.findViewById(R.id.find_tabs)).getChildAt(i).performClick();
		TestApp.advance(100);
		StoneListFragment<?> list = (StoneListFragment<?>) ((TabAdapter) pager.getAdapter()).fragments.get(i);
		// The wait is met by any rows at all, so an empty tab never satisfies it. The cast goes
		// through Object because the compiler sees the adapter's declared type as unrelated to
		// PagedListAdapter.
		TestApp.waitUntil(() -> list.adapter != null && list.adapter.getCount() > 0);
		return (PagedListAdapter<?, ?>) (Object) list.adapter;
	}

	@Test
	public void walletRecordsShowIncomeTransfersInAndOut() throws Exception {
		TestApp.login("13900000211");
		MineServer.fund("1000");
		MineServer.buy(201, 600);
		CommonActivity screen = open("13900000211", R.id.ll_wallet_money);
		// The income page's view is read directly, because with no income its list has no rows for
		// page() to wait on.
		View income = ((TabAdapter) ((ViewPager) screen.findViewById(R.id.find_viewPager)).getAdapter()).fragments.get(0).getView();
		TestApp.waitUntil(() -> "暂无收益".equals(((TextView) income.findViewById(R.id.tv_no_income)).getText().toString()));
		// the total keeps two decimals where the sum has one ("0.0")
		assertEquals("0.00", ((TextView) income.findViewById(R.id.income_total)).getText().toString());

		// Tab 1 lists money in, the 1000 recharge; tab 2 lists money out, the 600 purchase as
		// −600. The last tab selected leaves the pager on item 2.
		WalletRecordBean in = (WalletRecordBean) page(screen, 1).getItem(0);
		assertEquals(1000.0, in.amount, 0.001);
		WalletRecordBean out = (WalletRecordBean) page(screen, 2).getItem(0);
		assertEquals(-600.0, out.amount, 0.001);
		assertEquals(2, ((ViewPager) screen.findViewById(R.id.find_viewPager)).getCurrentItem());
	}

	/** The seed's user whose money came in days ago: each day passed brings a day's interest, and one on the experience gold. */
	@Test
	public void dailyInterestIsIncomeAndTheExperienceGoldsIsAReward() throws Exception {
		TestApp.login("13500000001");
		WalletRecordBean income = (WalletRecordBean) page(open("13500000001", R.id.ll_wallet_money), 0).getItem(0);
		// 10000 × 4.5% ÷ 365 = 1.2329, shown to two places as 1.23.
		assertEquals("10000 at 4.5% for a day", 1.23, income.amount, 0.001);
		WalletRecordBean gold = (WalletRecordBean) page(open("13500000001", R.id.ll_my_gift), 0).getItem(0);
		// 8888 × 4.5% ÷ 365 = 1.0958, which rounds to 1.10.
		assertEquals("8888 at 4.5% for a day", 1.10, gold.amount, 0.001);
	}

	@Test
	public void rewardsListTheRedPacketPaidForAPurchase() throws Exception {
		TestApp.login("13900000212");
		MineServer.fund("1000");
		String packet = null;
		// Keeps the id of the last coupon in the list whose type is 2; that id is sent with the
		// purchase below.
		for (JsonElement t : MineServer.call("ticket/list", "pageNo", "1", "limit", "10", "type", "1")
				.getAsJsonArray("result")) {
			if (t.getAsJsonObject().get("type").getAsInt() == 2) {
				packet = t.getAsJsonObject().get("id").getAsString();
			}
		}
		// Investing 1000 with the packet makes the reward appear on page 1 of the rewards screen.
		MineServer.call("trade/project/invest", "pId", "201", "payWay", "3", "amount", "1000", "userCouponId", packet);
		CommonActivity screen = open("13900000212", R.id.ll_my_gift);

		WalletRecordBean reward = (WalletRecordBean) page(screen, 1).getItem(0);
		assertEquals(10.0, reward.amount, 0.001);
	}

	@Test
	public void holdingOpensItsRepaymentDetail() throws Exception {
		TestApp.login("13900000213");
		MineServer.fund("1000");
		MineServer.buy(201, 500);
		CommonActivity screen = open("13900000213", R.id.ll_fasten_money);
		// The holdings list sits inside nested fragments, so find() searches the child managers as
		// well.
		StoneListFragment<?> list = MineServer.find(screen.getSupportFragmentManager(), StoneListFragment.class);
		TestApp.waitUntil(() -> list.adapter.getCount() == 1);
		ListView rows = list.getListView();
		// The first data row is at the header count. Passing a null convertView builds a fresh row
		// for this position.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		TestApp.advance(100); // the row's binding runs on the next frame
		assertTrue(InvestFlowTest.shows(row, "月月盈 30天") && InvestFlowTest.shows(row, "500.0"));
		// The click opens InvestDetailFragment in the same screen, whose repayment list must reach
		// three rows, the third carrying the final status label.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);

		TestApp.advance(100);
		InvestDetailFragment fragment = MineServer.find(screen.getSupportFragmentManager(), InvestDetailFragment.class);
		TestApp.waitUntil(() -> InvestDetailFragment.getAdapter(fragment).getCount() == 3);
		assertEquals("月月盈 30天", ((TextView) fragment.getView().findViewById(R.id.invest_detail_title)).getText().toString());
		assertEquals("到期还款", InvestDetailFragment.getAdapter(fragment).getDueBean(2).statusDesc);
	}

	@Test
	public void holdingsComeByDueDayAndResortByBuyDate() throws Exception {
		TestApp.login("13900000214");
		MineServer.fund("1000");
		MineServer.buy(101, 100);
		// Project 101 is bought first and 201 second, so the two sort orders put different
		// projects on top.
		MineServer.buy(201, 500);
		CommonActivity screen = open("13900000214", R.id.ll_fasten_money);
		StoneListFragment<?> list = MineServer.find(screen.getSupportFragmentManager(), StoneListFragment.class);
		TestApp.waitUntil(() -> list.adapter.getCount() == 2);
		// The cast goes through Object for the same reason as in page(); getItem then gives beans
		// with projectId.
		InvestRecordFragment holdings = (InvestRecordFragment) (Object) list.adapter;
		assertEquals(101L, holdings.getItem(0).projectId);
		assertTrue("the sort bar heads the list", ((ViewGroup) screen.findViewById(R.id.list_header_layout))
				.findViewById(R.id.rb_buy_date) != null);

		screen.findViewById(R.id.rb_buy_date).performClick();
		// Sorting by buy date puts the later purchase, 201, first; sorting by due date puts 101
		// first again.
		assertEquals(201L, holdings.getItem(0).projectId);
		screen.findViewById(R.id.rb_expire_date).performClick();
		assertEquals(101L, holdings.getItem(0).projectId);
	}
}
