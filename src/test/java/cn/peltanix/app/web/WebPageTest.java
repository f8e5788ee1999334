/*
 * Robolectric tests for the web page activity and its JS bridge. setUp logs in a new user, opens
 * an announcement page through Navigator and takes the JSConfirm object registered on the XWebView
 * under JS_NAME. The tests call its methods directly, as page script would, and check toasts,
 * started intents, the share dialog, the album dialog fragment and the script evaluated back into
 * the page.
 */
package cn.peltanix.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.extra.JSConfirm;
import cn.peltanix.app.test.TestApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.view.XWebView;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Navigator;
import unnamed.ShareDialog;
import unnamed.UserSession;

/** D2 web pages with the JS bridge, sharing from a page, and the album opened from a page's image. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	/**
	 * Bumped in every setUp, so successive tests log in with different numbers: "1370000" + 1201
	 * gives 13700001201, and the next test uses 13700001202.
	 */
	private static int users;
	private Application app;
	private String url;
	private CommonActivity page;
	private XWebView web;
	private JSConfirm bridge;

	@Before
	public void setUp() throws Exception {
		TestApp.server();
		TestApp.login("1370000" + (1201 + users++));
		app = RuntimeEnvironment.getApplication();
		// an announcement's page, opened as the discover list opens it
		url = "http://127.0.0.1:" + TestApp.server().port() + "/page/announcement/1";
		Navigator.openWebPageWithActivityFlag(app, url, 1);
		page = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// Gives the page time to load before the web view and its bridge are looked up.
		TestApp.advance(300);
		web = (XWebView) page.findViewById(R.id.webView);
		// The object registered with the web view under JS_NAME; it is null if nothing is
		// registered under that name.
		bridge = (JSConfirm) shadowOf(web).getJavascriptInterface(XWebView.JS_NAME);
	}

	@After
	public void tearDown() {
		TestApp.logout();
	}

	@Test
	public void pageLoadsInTheAppAndTheBridgeRoutesItsActions() throws Exception {
		// The page is loaded with from and version query parameters added to the URL it was opened
		// with.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url + "?from=android&version="));

		// toast takes a JSON string with msg and type; the last test shows that leaving out type
		// throws JSONException.
		bridge.toast("{\"msg\":\"已领取\",\"type\":0}");
		TestApp.advance(10);
		assertEquals("已领取", ShadowToast.getTextOfLatestToast());

		String data = bridge.getData();
		assertFalse(data.isEmpty());
		// getData hands the page something non-empty that is not the raw session token.
		assertNotEquals(UserSession.getToken(), data);

		bridge.toMain(1);
		TestApp.advance(10);
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// toMain passes the tab index to MainActivity as a string extra: 1 becomes "1".
		assertEquals("1", main.getStringExtra("index"));

		bridge.openInBrowser("http://127.0.0.1:1/help");
		TestApp.advance(10);
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:1/help", browser.getDataString());

		// signed in, the page's login request has nothing to do
		bridge.toLogin();
		TestApp.advance(10);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void pageSharesThroughTheShareDialogAndHearsOfSuccess() throws Exception {
		bridge.share("{\"content\":\"上线\",\"url\":\"" + url + "\",\"title\":\"平台上线公告\"}");
		TestApp.advance(10);
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// a tile handed back to the grid's adapter for another position shows that position's platform
		GridView grid = (GridView) dialog.findViewById(R.id.dialog_share_grid);
		// Child 0 is handed back as convertView for position 1; expecting "QQ" shows that the
		// adapter rebinds a reused tile instead of keeping position 0's platform.
		View tile = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
		assertEquals("QQ", ((TextView) tile.findViewById(R.id.tv_share_dialog)).getText().toString());
		tapFirstPlatform(dialog);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// After a successful share, the page is called back through getFromAndroid with the token
		// and 'success'.
		assertEquals("getFromAndroid('" + UserSession.getToken() + "','success')", shadowOf(web).getLastEvaluatedJavascript());

		// the page's own share button (the page is an activity) offers the same panel
		ViewGroup right = (ViewGroup) page.findViewById(R.id.actionbar_right);
		// The first view in the action bar's right area is the share button.
		right.getChildAt(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pageImageOpensTheAlbumAndATapClosesIt() {
		bridge.open("http://127.0.0.1:" + TestApp.server().port() + "/user/avatarImage?userId=0");
		TestApp.advance(10);
		// The album is added as a dialog fragment under this tag; it is null once the dialog is
		// dismissed.
		DialogFragment album = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AlbumShowDialog");
		assertTrue(album.isAdded());
		ViewGroup root = (ViewGroup) album.getView();
		// One image URL gives an album pager with a single page.
		assertEquals(1, ((ViewPager) root.getChildAt(0)).getAdapter().getCount());
		root.performClick();
		TestApp.advance(10);
		assertNull(page.getSupportFragmentManager().findFragmentByTag("AlbumShowDialog"));
	}

	@Test
	public void badBridgeDataAndNothingToShareChangeNothing() throws Exception {
		// A share without url or title, and a toast without type, both throw before anything is
		// shown; the null checks after advance confirm that no dialog or toast appeared.
		assertThrows(JSONException.class, () -> bridge.share("{\"content\":\"上线\"}"));
		assertThrows(JSONException.class, () -> bridge.toast("{\"msg\":\"缺少类型\"}"));
		TestApp.advance(10);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getTextOfLatestToast());

		// Empty content and url still open the share dialog, but tapping a platform only gives the
		// start toast and no script callback reaches the page.
		bridge.share("{\"content\":\"\",\"url\":\"\"}");
		TestApp.advance(10);
		tapFirstPlatform((ShareDialog) ShadowDialog.getLatestDialog());
		assertEquals("开始分享", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(web).getLastEvaluatedJavascript());
	}

	/**
	 * Taps the tile at position 0 of the share grid with a fresh view, then advances so the toast
	 * and any page callback can run.
	 */
	private static void tapFirstPlatform(ShareDialog dialog) {
		GridView grid = (GridView) dialog.findViewById(R.id.dialog_share_grid);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		TestApp.advance(10);
	}
}
