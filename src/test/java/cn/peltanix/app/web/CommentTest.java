/*
 * Robolectric test that opens the comment list for target id 2 through Navigator, posts a comment
 * through the input dialog and taps like, then checks the counter texts and the list rows. The
 * page is built from the intent that the Navigator call started, so startStoneList must run before
 * buildActivity.
 */
package cn.peltanix.app.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.CommonActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.test.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CommentListFragment;
import unnamed.Navigator;

/** Comments: a list page (Navigator.startStoneList with _ID and _TITLE) of a target's comments and its counts. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

	@After
	public void tearDown() {
		// Runs after each test, so the login made inside the test does not carry into the next
		// test.
		TestApp.logout();
	}

	/** The list loads the target's comments; a sent comment and a like show in the list and its counts. */
	@Test
	public void sentCommentAndLikeShowInTheList() throws Exception {
		TestApp.server();
		TestApp.login("13719000003");
		Application app = RuntimeEnvironment.getApplication();
		Bundle target = new Bundle();
		target.putLong("_ID", 2);
		Navigator.startStoneList(app, "新手活动", CommentListFragment.class, target);
		// getNextStartedActivity takes the intent that startStoneList queued on the application,
		// so this line must follow the Navigator call; without it there is no intent to build
		// from.
		CommonActivity page = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.settle();
		TextView comments = (TextView) page.findViewById(R.id.comment_comment);
		TextView likes = (TextView) page.findViewById(R.id.comment_zan);
		assertEquals("评论 0", comments.getText().toString());

		// Tapping the comment counter opens the input dialog, which getLatestDialog then returns.
		comments.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.comment_content)).setText("收益很稳");
		dialog.findViewById(R.id.comment_send).performClick();
		ListView list = (ListView) page.findViewById(R.id.xListView);
		// Sending finishes asynchronously, so the test waits for the counter to read "评论 1"
		// instead of checking right after the click.
		TestApp.waitUntil(() -> "评论 1".equals(comments.getText().toString()));
		// The adapter count includes header and footer views, so both are subtracted to get data
		// rows: one sent comment gives 1.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The first data row sits right after the headers, so its adapter position equals the
		// header count.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("收益很稳", ((TextView) row.findViewWithTag("content")).getText().toString());

		likes.performClick();
		TestApp.waitUntil(() -> "赞 1".equals(likes.getText().toString()));
	}
}
