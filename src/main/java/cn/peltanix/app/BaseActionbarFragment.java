/*
 * Keeps this page's action bar settings in its own fields and pushes them onto the host activity's
 * bar. Every setter stores its value and calls applyActionbar. applyActionbar does nothing unless
 * the page is added, not hidden and not nested in another fragment, so values set early are
 * applied later when initActionbar runs on showing. onCreate calls initArguments() and then
 * snapshots the right buttons and back visibility: what a page sets there is restored on every
 * showing, while buttons added later are dropped. Showing the page again also reloads its data
 * once enableAutoLoad was called.
 */
package cn.peltanix.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page with an action bar. Its hooks (initArguments, initData, createContentView, initViews,
 * getTitleText, initActionbar, loadData ...) are called from BaseFragment's: arguments when they
 * are read, data holders at creation, the content view and its views when the view is built, the
 * action bar whenever the page is shown.
 *
 * The action bar is the activity's: the page keeps its title, back button, right buttons and
 * visibility, and puts them on the activity's bar each time it is shown.
 */
public abstract class BaseActionbarFragment extends BaseFragment {

	/**
	 * Null until a title is found or set; while null, applyActionbar leaves the activity's title
	 * as it is.
	 */
	private String actionbarTitle;
	private boolean backVisible = true;
	private boolean rightVisible = true;
	private boolean actionBarVisible = true;
	private boolean statusBarVisible = true;
	/**
	 * Bar colour, title colour and back icon as resource ids; 0 lets
	 * BaseActivity.setActionBarStyle use the app's colours and no icon.
	 */
	private int barColorRes;
	private int titleColorRes;
	private int backIconRes;
	private boolean autoLoad;
	/**
	 * Set after the first showing, so autoLoad only reloads from the second showing on: the first
	 * onHiddenChanged(false) loads nothing and sets this, and the next one calls loadData.
	 */
	private boolean shownOnce;
	/**
	 * The buttons on the bar right now; every initActionbar rebuilds this list from
	 * fixedRightViews.
	 */
	private final List<View> rightViews = new ArrayList<View>();
	/** What a page sets on its bar in initArguments(): each initActionbar starts from it. */
	private final List<View> fixedRightViews = new ArrayList<View>();
	private boolean fixedBackVisible = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initArguments();
		// Snapshot taken just after initArguments(). Buttons added there survive each
		// initActionbar reset; any added later (by an initActionbar override) are cleared and must
		// be added again on the next showing.
		fixedRightViews.addAll(rightViews);
		fixedBackVisible = backVisible;
		initData(savedInstanceState);
	}

	@Override
	protected void onArgumentsRead(Bundle arguments) {
		super.onArgumentsRead(arguments);
		// initArguments(Bundle) always runs before onInit, so onInit can rely on the fields it
		// read.
		initArguments(arguments);
		onInit(arguments);
	}

	/** Reads the arguments. */
	protected void initArguments(Bundle arguments) {
	}

	protected void onInit(Bundle arguments) {
	}

	/** Runs once the arguments are read: sets up the page's action bar buttons. */
	protected void initArguments() {
	}

	/** Creates the page's loaders and data holders. */
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createContentView(inflater, container, savedInstanceState);
	}

	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void onViewReady(View view) {
		super.onViewReady(view);
		// Order matters: views are found first, then onPrepare runs, then onLazyLoad can use both.
		initViews(view);
		onPrepare();
		onLazyLoad();
	}

	protected void initViews(View view) {
	}

	protected void onPrepare() {
	}

	/** Runs once the views are ready, before the first load. */
	protected void onLazyLoad() {
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// A load is turned into onRefreshData, the one hook pages override to request their data.
		onRefreshData();
	}

	protected void onRefreshData() {
	}

	protected boolean onLoadMore() {
		return false;
	}

	/** Loads the data again each time the page is shown again. */
	protected void enableAutoLoad() {
		autoLoad = true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding changes nothing. Before the activity is created the bar may not exist, so the bar
		// is only rebuilt for a showing with a live activity.
		if (hidden || !isActivityCreated()) {
			return;
		}
		initActionbar();
		recordPageView();
		onVisibilityChanged(true);
		if (autoLoad && shownOnce) {
			loadData();
		}
		shownOnce = true;
	}

	public void onVisibilityChanged(boolean visible) {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		onUserVisible(isVisibleToUser);
	}

	public void onUserVisible(boolean visible) {
	}

	protected boolean recordPageView() {
		return true;
	}

	@Override
	protected boolean handleBackPressed() {
		// Pages change back handling by overriding onBackPressed; its default falls through to
		// BaseFragment's handling.
		return onBackPressed();
	}

	protected boolean onBackPressed() {
		return super.handleBackPressed();
	}

	/** The action bar's title; null leaves the page's title (getTitle). */
	protected String getTitleText() {
		return null;
	}

	protected String getRightTitle() {
		return null;
	}

	/**
	 * Sets up the action bar for this page and puts it on the activity's bar. The bar starts
	 * from what the page set in initArguments() (else plain: title, back button, no right buttons);
	 * overrides add theirs after calling this.
	 */
	protected void initActionbar() {
		// Starts from the snapshot every time, so buttons from the previous showing don't pile up.
		rightViews.clear();
		rightViews.addAll(fixedRightViews);
		backVisible = fixedBackVisible;
		// The right buttons are shown again on every showing, even if setRightVisible(false) was
		// called before.
		rightVisible = true;
		String title = getTitleText();
		// An empty title text counts as none: getTitleText returning "" falls back to getTitle().
		title = TextUtils.isEmpty(title) ? getTitle() : title;
		if (title != null) { // else the title the page set itself (setTitle) stays
			actionbarTitle = title;
		}
		String rightTitle = getRightTitle();
		if (!TextUtils.isEmpty(rightTitle)) {
			addRightText(rightTitle, null);
		}
		applyActionbar();
	}

	private boolean isOnScreen() {
		// a page nested in another (a tab's list) leaves the bar to the page that holds it
		return activity != null && isAdded() && !isHidden() && getParentFragment() == null;
	}

	private void applyActionbar() {
		if (!isOnScreen()) {
			return;
		}
		// Every setting is pushed together, so the last page shown fully decides the shared bar.
		activity.setActionBarVisible(actionBarVisible);
		activity.setBackVisible(backVisible);
		activity.setActionBarStyle(barColorRes, titleColorRes, backIconRes);
		if (actionbarTitle != null) {
			activity.setActionBarTitle(actionbarTitle);
		}
		if (statusBarVisible) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		ViewGroup right = activity.getRightContainer();
		if (right != null) {
			// The container belongs to the activity and is shared by pages, so its old buttons are
			// removed first. Each view is also detached from any earlier parent, because Android
			// refuses to add a view that already has one.
			right.removeAllViews();
			for (View v : rightViews) {
				if (v.getParent() != null) {
					((ViewGroup) v.getParent()).removeView(v);
				}
				right.addView(v);
			}
			right.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setTitle(String title) {
		actionbarTitle = title;
		applyActionbar();
	}

	/** The bar's colour for this page (a colour resource; 0: the app's). */
	public void setActionbarBackground(int colorRes) {
		barColorRes = colorRes;
		applyActionbar();
	}

	public void setTitleColor(int colorRes) {
		titleColorRes = colorRes;
		applyActionbar();
	}

	/** An icon in place of the back text (0: the text). */
	public void setBackIcon(int iconRes) {
		backIconRes = iconRes;
		applyActionbar();
	}

	public void setBackVisible(boolean visible) {
		backVisible = visible;
		applyActionbar();
	}

	public void setRightVisible(boolean visible) {
		rightVisible = visible;
		applyActionbar();
	}

	public void setActionBarVisible(boolean visible) {
		actionBarVisible = visible;
		applyActionbar();
	}

	public void showStatusBar(boolean visible) {
		statusBarVisible = visible;
		applyActionbar();
	}

	/** Adds a right button with a text (and an icon when iconRes is not 0) in the given colour. */
	public View addRightButton(String text, int iconRes, int textColor,
			View.OnClickListener listener) {
		// Inflated with no parent, so the layout root's own layout params are not applied and the
		// container's defaults are used.
		TextView button = (TextView) LayoutInflater.from(context).inflate(
				R.layout.actionbar_right_text, null);
		button.setText(text);
		if (iconRes != 0) {
			button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		}
		// textColor is a colour value, not a resource id; 0 keeps the layout's colour.
		if (textColor != 0) {
			button.setTextColor(textColor);
		}
		return addRightView(button, listener);
	}

	public View addRightText(String text, View.OnClickListener listener) {
		return addRightButton(text, 0, 0, listener);
	}

	private View addRightView(View button, View.OnClickListener listener) {
		// A null listener leaves the button with no click action.
		button.setOnClickListener(listener);
		rightViews.add(button);
		applyActionbar();
		return button;
	}
}
