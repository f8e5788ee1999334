/*
 * Puts a custom action bar view (back text, title, right container) on the support action bar and
 * offers setters that pages call to restyle it each time they are shown. onCreate must run before
 * anything else: it stores the context and fragment manager and measures the status and action bar
 * heights that setActionBarVisible uses. Fragments are added into a layout container: the first
 * with no back stack entry, each later one with an entry. The back key, routed through onKeyDown
 * unless backIntercepted is set, therefore pops them in turn.
 */
package cn.peltanix.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ActivityBackClickListener;

/**
 * Base of the app's activities: an action bar with a back button, a title and a row of right
 * buttons (the shown fragment fills them), and fragments shown in a container of the layout.
 */
public class BaseActivity extends AppCompatActivity {

	/** Content mode: the layout is shown below the action bar. */
	public static final int CONTENT_BELOW_ACTIONBAR = 0;
	/** Content mode: no action bar. */
	public static final int CONTENT_FULL_SCREEN = 1;

	protected FragmentManager fragmentManager;
	protected Context context;
	/** Whether the activity is on screen: from onStart to onStop. */
	protected boolean visible;
	protected int contentViewMode = CONTENT_BELOW_ACTIONBAR;

	public int statusBarHeight;
	public int actionBarHeight;
	/** Whether the app is in the foreground, kept up to date by AppStateListener. */
	public boolean foreground = true;
	/** When set, the back key is kept by the shown page. */
	public boolean backIntercepted;

	private TextView backView;
	private View bar;
	private TextView titleView;
	private ViewGroup rightContainer;

	/** Width of the screen edge from which a swipe goes back. */
	public static int getEdgeWidth() {
		// A tenth of the screen width: on a 1080 px wide screen, a swipe must start within 108 px
		// of the edge.
		return getScreenWidth() / 10;
	}

	public static int getScreenWidth() {
		// Resources.getSystem() needs no context, so this works from static code.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		fragmentManager = getSupportFragmentManager();
		Resources res = getResources();
		// The platform's status bar height is looked up by name; when no id is found (0), the
		// height stays 0.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
		actionBarHeight = res.getDimensionPixelSize(R.dimen.actionbar_height);
		initActionBar();
	}

	private void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		// Without a support action bar the bar views stay null, and every setter below checks for
		// that before using them.
		if (actionBar == null) {
			return;
		}
		bar = LayoutInflater.from(this).inflate(R.layout.actionbar_common, null);
		backView = (TextView) bar.findViewById(R.id.actionbar_back);
		titleView = (TextView) bar.findViewById(R.id.actionbar_title);
		rightContainer = (ViewGroup) bar.findViewById(R.id.actionbar_right);
		backView.setOnClickListener(new ActivityBackClickListener(this));
		// The default title is hidden so only the custom view shows in the bar.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(bar, new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void initContentView(int layoutId, int mode) {
		setContentView(layoutId);
		// Any mode other than CONTENT_FULL_SCREEN shows the bar.
		setActionBarVisible(mode != CONTENT_FULL_SCREEN);
		initViews();
	}

	/** Finds the views of the content set by initContentView. */
	protected void initViews() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		visible = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		visible = false;
	}

	public void setStatusBarTransparent(boolean transparent) {
		if (transparent) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public void setActionBarTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setActionBarVisible(boolean visible) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			if (visible) {
				actionBar.show();
			} else {
				actionBar.hide();
			}
			// a translucent status bar lays the window out as if the bar were not there: the content
			// keeps below the bar itself
			if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
				findViewById(android.R.id.content).setPadding(0, visible ? actionBarHeight : 0, 0, 0);
			}
		}
	}

	/**
	 * Colours of the bar and its title, and the icon beside the back text (resources; 0 keeps the
	 * app's colours and no icon).
	 */
	public void setActionBarStyle(int barColorRes, int titleColorRes, int backIconRes) {
		// The style is only applied once the custom bar exists, which also means
		// getSupportActionBar() below is not null.
		if (bar == null) {
			return;
		}
		// the action bar's own background, which the custom bar leaves clear (it stops short of both ends)
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(barColorRes != 0 ? barColorRes : R.color.main_color)));
		titleView.setTextColor(getResources().getColor(titleColorRes != 0 ? titleColorRes : R.color.white));
		// A backIconRes of 0 removes any earlier icon, since the drawable is always replaced.
		backView.setCompoundDrawablesWithIntrinsicBounds(backIconRes, 0, 0, 0);
	}

	public void setBackVisible(boolean visible) {
		if (backView != null) {
			// INVISIBLE, unlike GONE, keeps the back view's space in the bar.
			backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** The row of right buttons of the action bar, or null without an action bar. */
	public ViewGroup getRightContainer() {
		return rightContainer;
	}

	/**
	 * Adds the fragment to the container. Every fragment after the first goes on the back stack,
	 * so the back key returns to the one below it.
	 */
	public Fragment showFragment(int parentId, BaseFragment fragment, boolean animated) {
		FragmentTransaction transaction = getFragmentTransaction(animated);
		// The tag is the class's simple name, so two pages of the same class share a tag and a
		// back stack name.
		String tag = fragment.getClass().getSimpleName();
		transaction.add(parentId, fragment, tag);
		// Checked before the commit, so only fragments already in the container count. The first
		// fragment added to an empty container gets no back stack entry, and back then leaves the
		// activity; the second gets one, and back returns to the first.
		if (fragmentManager.findFragmentById(parentId) != null) {
			transaction.addToBackStack(tag);
		}
		// Allows the add after the state is saved (it may then be lost on restore); executing
		// pending transactions means the fragment is attached by the time this returns.
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
		return fragment;
	}

	public FragmentTransaction getFragmentTransaction(boolean animated) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (animated) {
			// The same fade is used for entering, leaving and popping back.
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
					android.R.anim.fade_in, android.R.anim.fade_out);
		}
		return transaction;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and routed to onBackKeyPressed; when a page sets
		// backIntercepted, the key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !backIntercepted) {
			onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onBackKeyPressed() {
		// By default this is the activity's own back handling, which pops the fragment back stack
		// before finishing.
		onBackPressed();
	}

	public void onSwipeFromLeft() {
		onBackPressed();
	}

	public void onSwipeFromRight() {
	}

	/** Called by ApiClient when one of this activity's requests ends. */
	public void onRequestFinished() {
	}

	public void onEnterForeground() {
	}

	public void onEnterBackground() {
	}
}
