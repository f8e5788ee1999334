/*
 * Robolectric tests cover the projects tab, its sold-out and repaid lists, a project's detail and
 * the screens reached from it, and also the list adapter and row renderer on their own. Navigation
 * follows one pattern: an action queues an activity start, next() takes that intent and fails if
 * none was queued, and open() builds the activity from the intent's component class. The projects
 * come from the backend behind TestApp.server(). Most checks poll with waitUntil, because lists
 * and detail fields fill in after asynchronous requests. The text helpers at the end read views as
 * joined strings, so a row can be checked without knowing its layout.
 */
package cn.peltanix.app.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.CounterFragment;
import cn.peltanix.app.ui.fragment.InvestFragment;
import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.ui.fragment.ProjectInstrcutionFragment;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;
import cn.peltanix.app.view.StickyListHeadersListView;
import cn.peltanix.app.view.XListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import unnamed.GroupedProjectAdapter;
import unnamed.InterestCalcDialog;
import unnamed.InvestLogFragment;
import unnamed.Navigator;
import unnamed.ProjectListRenderer;
import unnamed.SoldProjectFragment;
import unnamed.UserSession;

/**
 * P1-P6: the project list, sold-out and repaid lists, detail, purchase records, calculator, wallet
 * entry; the project instruction pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

	@Before
	public void setUp() {
		TestApp.server();
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	/**
	 * P1: the projects tab groups the server's categories, each with its newest sold-out and repaid
	 * project, refreshes on a pull and opens an item.
	 */
	@Test
	public void projectTabListsCategoriesAndOpensDetail() {
		XListView list = projectTab();
		String shown = rows(list);
		// rows() joins the text of every row; passing it as the message prints what was shown when
		// the check fails.
		assertTrue(shown, shown.contains("新手专享") && shown.contains("定期理财") && shown.contains("季季盈 90天"));
		assertTrue("the newest sold-out and repaid rows", shown.contains("年年盈 360天") && shown.contains("周周盈 7天"));

		// startRefresh sets the refreshing state at once, and the wait sees it end when the reload
		// completes.
		list.startRefresh();
		assertTrue(XListView.isRefreshing(list));
		TestApp.waitUntil(() -> !XListView.isRefreshing(list));

		// position() gives the project's index in the list's adapter, which is the position the
		// click needs.
		list.performItemClick(null, position(list, 201), 0);
		Intent intent = next();
		assertEquals(ProjectDetailFragment.class, intent.getSerializableExtra("_CLASS"));
		assertEquals(201, intent.getLongExtra("_ID", 0));
	}

	/**
	 * P2: a category's "more" opens the list for the status of its top row: sold out from a category
	 * on sale, repaid from one whose newest project is repaid; one short page that ends the paging.
	 * Scrolled down to a category, the floating header's button is "more", not the first one's text.
	 */
	@Test
	public void soldOutAndRepaidListsFromCategoryHeaders() {
		XListView list = projectTab();
		// Scrolling to project 201's row, past the header rows, makes the floating header show
		// 201's category.
		list.setSelection(list.getHeaderViewsCount() + position(list, 201));
		TestApp.advance(100);
		// The floating header is the second child of the list's parent. header() finds inside it
		// the view whose name shows the category, and the test reads that view's button.
		View floating = ((ViewGroup) list.getParent()).getChildAt(1);
		assertEquals("更多", text(header(floating, "定期理财"), R.id.project_list_header_item_more));
		// The newest project in this category is repaid, so its more button opens the repaid list.
		StoneListFragment<?> repaid = more(list, 301, "短期理财", "已还款");
		assertEquals("周周盈 7天", ((SoldProjectFragment) repaid.adapter).getItem(0).title);

		StoneListFragment<?> sold = more(list, 201, "定期理财", "已满标");
		assertEquals("年年盈 360天", ((SoldProjectFragment) sold.adapter).getItem(0).title);
		// The sold list holds one project; the click at position 1 opens it, and the detail
		// replaces the list's fragment in the same activity.
		sold.getListView().performItemClick(null, 1, 0);
		TestApp.advance(100);
		CommonActivity screen = (CommonActivity) sold.getActivity();
		assertTrue(screen.getCurrentFragment() instanceof ProjectDetailFragment);
		assertEquals(203, screen.getCurrentFragment().getArguments().getLong("_ID"));
	}

	/** P3: an on-sale project shows its terms above its buy button, which opens the invest form. */
	@Test
	public void detailOfProjectOnSaleOpensInvest() throws Exception {
		TestApp.login("13800060003");
		CommonActivity screen = detail(201);
		// detail() has already waited for a rate containing a point, so the label now shows the
		// rate to two places.
		assertEquals("7.50", text(screen, R.id.project_detail_rate));
		View buy = screen.findViewById(R.id.project_detail_right_now);
		assertEquals("立即购买", ((TextView) buy).getText().toString());
		assertTrue(buy.isEnabled());
		assertTrue("the header and the buy button are on the screen",
				onScreen(screen.findViewById(R.id.project_detail_rate)) && onScreen(buy));
		buy.performClick();
		TestApp.advance(100);
		assertTrue(screen.getCurrentFragment() instanceof InvestFragment);
	}

	/** P3: the detail's repayment-source entry opens its page over https; the idle list shows no pull header. */
	@Test
	public void detailEntryOpensItsPage() {
		CommonActivity screen = detail(101);
		XListView list = (XListView) screen.findViewById(R.id.xListView);
		// The list's first adapter row is the pull header, which has zero height while no refresh
		// runs.
		assertEquals("no pull-to-refresh header while idle", 0, list.getAdapter().getView(0, null, list).getHeight());
		View from = screen.findViewById(R.id.project_detail_from);
		assertTrue("the entry has a size", from.isShown() && from.getHeight() > 0);
		from.performClick();
		TestApp.advance(100);
		// The entry opens a web page fragment, passing its title as _TITLE and its address as
		// _DATA.
		assertEquals("还款来源", screen.getCurrentFragment().getArguments().getString("_TITLE"));
		String page = screen.getCurrentFragment().getArguments().getString("_DATA");
		// The address must use https and end with the project id and target 2.
		assertTrue(page, page.startsWith("https://") && page.endsWith("/101/target/2"));
	}

	/** The buy button by sale state: before the start a countdown, after selling out "已满标"; both closed. */
	@Test
	public void buyButtonFollowsSaleState() {
		// Project 202 has not started selling and 203 is sold out; in both cases the button is
		// disabled.
		TextView presale = (TextView) detail(202).findViewById(R.id.project_detail_right_now);
		assertFalse(presale.isEnabled());
		// the countdown shows from its first tick
		TestApp.waitUntil(() -> presale.getText().toString().matches(".*\\d+:\\d\\d:\\d\\d.*"));

		TextView soldOut = (TextView) detail(203).findViewById(R.id.project_detail_right_now);
		assertFalse(soldOut.isEnabled());
		assertEquals("已满标", soldOut.getText().toString());
	}

	/** P4 and paging: the purchase records come 7 a page and loading stops at the last page. */
	@Test
	public void purchaseRecordsPageToTheEnd() throws Exception {
		TestApp.login("13800060004");
		// 900 moved in covers eight purchases of 100, or 800 in all.
		fund("900");
		for (int i = 0; i < 8; i++) {
			call("trade/project/invest", "pId=201&payWay=3&amount=100&mobile=13800060004");
		}
		// limit=1000 fetches every record in one page. The total includes purchases other tests
		// made of this project.
		int total = call("project/projectInvestLog", "projectId=201&limit=1000").getAsJsonArray("result").size();
		assertTrue(total >= 8);

		CommonActivity screen = detail(201);
		// The purchase count label is the total followed by a suffix.
		assertEquals(total + "人", text(screen, R.id.project_detail_buy_count));
		View records = screen.findViewById(R.id.project_detail_buy_count_layout);
		assertTrue("the records entry has a size", records.isShown() && records.getHeight() > 0);
		records.performClick();
		TestApp.advance(100);
		StoneListFragment<?> fragment = (StoneListFragment<?>) screen.getCurrentFragment();
		InvestLogFragment log = (InvestLogFragment) fragment.adapter;
		// The first page holds 7 records.
		TestApp.waitUntil(() -> log.getCount() == 7);
		String row = texts(log.getView(0, null, fragment.getListView()));
		// texts() ends each TextView's text with '|', so the row's last two texts are the amount
		// and the masked buyer.
		assertTrue("the newest record shows its amount and buyer: " + row, row.endsWith("|100|138****0004|"));
		// other tests buy this project too; a full last page is followed by an empty one that ends the paging
		for (int pages = 1; !footer(fragment.getListView()).contains("没有更多了"); pages++) {
			// Each pass loads one page, and after a pass the count is min(total, (pages + 1) × 7).
			// With total 9, pass 1 expects min(9, 14) = 9 and the footer then ends the paging.
			// With total 14, the bound total / 7 = 2 allows a second pass, which expects 14 again
			// when the empty page arrives.
			assertTrue("paging ends", pages <= total / 7);
			int expected = Math.min(total, (pages + 1) * 7);
			fragment.getListView().startLoadMore();
			// The footer's loading text goes away when the page request has finished.
			TestApp.waitUntil(() -> !footer(fragment.getListView()).contains("正在加载"));
			assertEquals(expected, log.getCount());
		}
		// One more load after the end must leave the count unchanged.
		fragment.getListView().startLoadMore();
		TestApp.advance(500);
		assertEquals(total, log.getCount());
	}

	/** P5: the calculator from the detail page works out the interest; an empty amount asks for one. */
	@Test
	public void calculatorFromDetail() {
		CommonActivity screen = detail(201);
		screen.findViewById(R.id.project_detail_calc1).performClick();
		TestApp.advance(100);
		View counter = screen.getCurrentFragment().getView();
		assertTrue(screen.getCurrentFragment() instanceof CounterFragment);
		EditText amount = (EditText) counter.findViewById(R.id.ed_money_amout);
		amount.setText("10000");
		// At project 201's 7.5% for 30 days, 10000 × 0.075 × 30 ÷ 365 = 61.6438, shown as 61.64.
		assertEquals("61.64", text(counter, R.id.project_detail_rate));
		amount.setText("");
		// An empty amount resets the result to 0.00 and shows a toast asking for an amount.
		assertEquals("0.00", text(counter, R.id.project_detail_rate));
		assertEquals("请输入理财金额", ShadowToast.getTextOfLatestToast());
	}

	/** A typed amount takes digits only, so a wrong key never reaches the sum. */
	@Test
	public void calculatorIgnoresWrongKeys() {
		CommonActivity screen = detail(201);
		screen.findViewById(R.id.project_detail_calc1).performClick();
		TestApp.advance(100);
		View counter = screen.getCurrentFragment().getView();
		EditText amount = (EditText) counter.findViewById(R.id.ed_money_amout);
		amount.requestFocus();
		// The keys are 1, A, period, 0, 0, 0. The letter and the period are dropped, leaving 1000,
		// and 1000 × 0.075 × 30 ÷ 365 = 6.164, shown as 6.16.
		for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_0,
				KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0}) {
			amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertEquals("1000", amount.getText().toString());
		assertEquals("6.16", text(counter, R.id.project_detail_rate));
	}

	/** The interest dialog's sum waits while the amount is only "." or "-", then works it out. */
	@Test
	public void interestDialogWaitsForANumber() {
		// The dialog is given a rate of 7.3 and a term of 30. The inputs "-" and "." come first,
		// and only the last text is checked: 10000 × 7.3% × 30 ÷ 365 = 60.00.
		InterestCalcDialog dialog = new InterestCalcDialog(RuntimeEnvironment.getApplication(), 7.3, 30);
		EditText money = (EditText) dialog.findViewById(R.id.money);
		money.setText("-");
		money.setText(".");
		money.setText("10000");
		assertEquals("60.00", text(dialog.getWindow().getDecorView(), R.id.utility));
	}

	/**
	 * P1's sections: a category with no projects has no section, so a row of the group after it is
	 * in the second section, not in the last category's.
	 */
	@Test
	public void sectionOfARowWhenACategoryIsEmpty() {
		GroupedProjectAdapter adapter = new GroupedProjectAdapter(RuntimeEnvironment.getApplication());
		List<ProjectBean> items = new ArrayList<>();
		// The rows are in groups 0, 0 and 2, with three categories, so group 1 has no rows and
		// gets no section.
		for (int group : new int[] {0, 0, 2}) {
			ProjectBean bean = new ProjectBean();
			bean.group = group;
			items.add(bean);
		}
		adapter.setData(items, new ProjectCategoryBean[] {new ProjectCategoryBean(), new ProjectCategoryBean(),
				new ProjectCategoryBean()});
		// Rows 0 and 1 form section 0; row 2, in group 2, becomes section 1 because the empty
		// group is skipped.
		assertEquals(0, adapter.getSectionForPosition(1));
		assertEquals(1, adapter.getSectionForPosition(2));
	}

	/** P1's rows bound again to another project: the repaid stamp and the web page of the last one go. */
	@Test
	public void reboundRowKeepsNothingOfTheLastProject() {
		ProjectListRenderer renderer = new ProjectListRenderer();
		ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
		ProjectBean repaid = new ProjectBean();
		repaid.status = 5;
		repaid.isH5 = 1;
		// The first bind uses status 5 and isH5 1. The row is then passed back as convertView with
		// status 6, so the second bind reuses it.
		View row = renderer.createItemView(null, parent, repaid, new HashMap<>());
		// The first WebView is read from the row's ItemViewHolder tag before the rebind replaces
		// it.
		WebView page = ((ProjectListRenderer.ItemViewHolder) row.getTag()).webView;
		ProjectBean other = new ProjectBean();
		other.status = 6;
		other.isH5 = 1;
		renderer.createItemView(row, parent, other, new HashMap<>());
		// After the rebind, the stamp image holds a plain ColorDrawable and the old page has been
		// destroyed.
		assertTrue(((ImageView) row.findViewById(R.id.project_list_item_full)).getDrawable() instanceof ColorDrawable);
		assertTrue("the replaced page is destroyed", shadowOf(page).wasDestroyCalled());
	}

	/**
	 * P6: an action naming the wallet (id -1) opens its detail with the chart of the wallet's daily
	 * rates, and its invest button opens the deposit.
	 */
	@Test
	public void walletDetailInvestOpensDeposit() throws Exception {
		TestApp.login("13800060006");
		ActionTools action = new ActionTools();
		action.action = ActionTools.ACTION_PROJECT_DETAIL;
		action.id = -1;
		action.title = "钱包";
		Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("_DATA", action);
		// Building MainActivity from this action queues the detail screen, which open(next()) then
		// builds.
		Robolectric.buildActivity(MainActivity.class, start).setup();
		CommonActivity screen = (CommonActivity) open(next());
		TestApp.waitUntil(() -> "4.50".equals(text(screen, R.id.project_detail_rate)));
		// The chart's progress layout hides once the rate line has arrived.
		TestApp.waitUntil(() -> !screen.findViewById(R.id.project_detail_chart_progress_layout).isShown());
		assertFalse("loading done", screen.findViewById(R.id.base_content_loading).isShown());
		// Advancing the clock lets the chart's animation finish, so the points hold their final
		// values.
		TestApp.advance(1000); // the points move to their rates
		// The test fetches the same seven-day rate line itself. Each point's Y must equal its rate
		// within 0.001.
		JsonArray rates = new Gson().fromJson(TestApp.request("products/wallet/rateLine?timeRangeType=7"), JsonObject.class)
				.getAsJsonObject("result").getAsJsonArray("date").get(0).getAsJsonObject().getAsJsonArray("walletRates");
		LineChartView chart = (LineChartView) screen.findViewById(R.id.project_detail_chart);
		assertTrue("the chart has a size", chart.getHeight() > 0);
		List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
		assertEquals(7, rates.size());
		for (int i = 0; i < 7; i++) {
			assertEquals(rates.get(i).getAsFloat(), points.get(i).getY(), 0.001f);
		}
		// For the wallet, the buy button opens WalletInOutFragment in the same screen.
		screen.findViewById(R.id.project_detail_right_now).performClick();
		TestApp.advance(100);
		assertTrue(screen.getCurrentFragment() instanceof WalletInOutFragment);
	}

	/** Project instruction pages (no caller in the app opens them): over https; the second tab loads its page. */
	@Test
	public void instructionTabsLoadTheirPages() {
		Bundle args = new Bundle();
		ProjectBean project = new ProjectBean();
		project.id = 201;
		args.putSerializable("PROJECTBEAN", project);
		// The fragment reads the project from the PROJECTBEAN argument; startFragment queues the
		// screen that hosts it.
		Navigator.startFragment(RuntimeEnvironment.getApplication(), ProjectInstrcutionFragment.class, "", args);
		Activity screen = open(next());
		WebView web = (WebView) screen.findViewById(R.id.wb_project);
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://")
				&& shadowOf(web).getLastLoadedUrl().endsWith("/201/target/1"));
		RadioButton second = (RadioButton) screen.findViewById(R.id.rb_repayment);
		second.performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/201/target/2"));
		assertTrue(second.isChecked());
		assertFalse(((RadioButton) screen.findViewById(R.id.rb_project)).isChecked());
	}

	/** MainActivity's projects tab, once its six rows are in. */
	private static XListView projectTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_project_layout).performClick();
		TestApp.advance(100);
		XListView list = ((StickyListHeadersListView) main.findViewById(R.id.project_list)).getXListView();
		// The wait is met only by exactly six rows in the adapter.
		TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		return list;
	}

	private static CommonActivity detail(long id) {
		ProjectBean bean = new ProjectBean();
		bean.id = id;
		// Only the id is set; the detail screen loads the rest, and a rate containing a point
		// means loading is done.
		Navigator.openProject(RuntimeEnvironment.getApplication(), bean);
		CommonActivity screen = (CommonActivity) open(next());
		TestApp.waitUntil(() -> text(screen, R.id.project_detail_rate).contains("."));
		return screen;
	}

	/** Taps "more" in the header above the project's row; the list it opens, with its one project in. */
	private static StoneListFragment<?> more(XListView list, long projectId, String category, String title) {
		// The header is searched inside the row view the adapter builds for the project, so that
		// row carries its category's header.
		header(list.getAdapter().getView(position(list, projectId), null, list), category)
				.findViewById(R.id.project_list_header_item_more).performClick();
		CommonActivity screen = (CommonActivity) open(next());
		assertEquals(title, screen.getIntent().getStringExtra("_TITLE"));
		StoneListFragment<?> fragment = (StoneListFragment<?>) screen.getCurrentFragment();
		// One row followed by the end-of-list footer means the list came in one short page and
		// paging has ended.
		TestApp.waitUntil(() -> fragment.adapter.getCount() == 1);
		assertTrue(footer(fragment.getListView()).contains("没有更多了"));
		return fragment;
	}

	private static Intent next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Failing here gives a clear message instead of a NullPointerException later on.
		assertTrue("a screen was started", intent != null);
		return intent;
	}

	private static Activity open(Intent intent) {
		try {
			// asSubclass throws ClassCastException if the component is not an Activity.
			// ClassNotFoundException becomes an AssertionError so that callers need no throws
			// clause.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Shown, and some of it inside the window. */
	private static boolean onScreen(View view) {
		// getGlobalVisibleRect returns false when the view is clipped away entirely.
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int position(XListView list, long projectId) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows that are not ProjectBeans, such as category headers, are skipped. The first
			// match by id wins.
			if (adapter.getItem(i) instanceof ProjectBean && ((ProjectBean) adapter.getItem(i)).id == projectId) {
				return i;
			}
		}
		throw new AssertionError("not listed: " + projectId);
	}

	/** The header row whose category name is the given one. */
	private static View header(View view, String name) {
		// A match is a category-name TextView with exactly this text, and its parent, the header
		// view, is returned. The search is depth-first and gives null if nothing matches.
		if (view.getId() == R.id.project_list_header_item_name && name.equals(((TextView) view).getText().toString())) {
			return (View) view.getParent();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = header(((ViewGroup) view).getChildAt(i), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** What the list's rows show, each drawn by its adapter. */
	private static String rows(XListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	private static String footer(XListView list) {
		// The last adapter position is the paging footer. A null convertView builds a fresh view,
		// so the text reflects the current state.
		return texts(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
	}

	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// Texts come in tree order, each followed by '|', and other views add nothing: two
		// TextViews showing a and b give "a|b|".
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** Puts money in the signed-in user's wallet through the bank, set paid for this call only. */
	private static void fund(String amount) throws Exception {
		// Unlike MineServer.fund, the query here is a raw string added unencoded, so the name is
		// passed already percent-encoded, and the phone and rechargeNo must be URL-safe.
		String no = call("trade/wallet/recharge", "payWay=4&amount=" + amount + "&bankCardNo=6222020000000004"
				+ "&realName=%E5%BC%A0%E4%B8%89&cardNo=110101199001011234&mobile=" + UserSession.getPhone())
				.getAsJsonObject("result").get("rechargeNo").getAsString();
		call("trade/wallet/recharge/smsCode", "payWay=4&rechargeNo=" + no + "&mobile=" + UserSession.getPhone());
		BackendServer.setBankPaid(true);
		try {
			call("trade/wallet/recharge/confirm", "payWay=4&rechargeNo=" + no + "&code=" + TestApp.server().lastCodeSentTo(no));
		} finally {
			BackendServer.setBankPaid(false);
		}
	}

	private static JsonObject call(String path, String query) throws Exception {
		// The token comes first, then "&" and the query exactly as given.
		return new Gson().fromJson(TestApp.request(path + "?token=" + UserSession.getTokenOrEmpty() + "&" + query),
				JsonObject.class);
	}
}
