/*
 * Extends ListView with a pull-down header and a load-more footer, both driven by flags kept in
 * this class. onTouchEvent grows the header with the finger and sets its state text through
 * HeaderHelper. On release it either starts a refresh or springs the header back with the
 * Scroller, whose steps computeScroll applies. refreshFooter adds or removes the footer; a scroll
 * that stops with the footer in view calls startLoadMore. startRefresh and startLoadMore call the
 * OnRefreshListener, and the caller ends them with stopRefresh/refreshFinished or
 * stopLoadMore/loadMoreFinished/allLoaded.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.luki.x.util.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LoadMoreClickListener;
import unnamed.ListDataObserver;
import unnamed.ListItemCallback;

/**
 * A ListView with pull-to-refresh (a header pulled down past its height starts a refresh) and
 * load-more (a footer that loads the next page when tapped or pulled up, or when the list is
 * scrolled to its end). The listener set with setXListViewListener is told of both.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** How far the header moves for each pixel the finger moves. */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Length in milliseconds of the header's spring-back animation.
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * Header states: pulled less than refreshThreshold, pulled past it so release refreshes, and
     * refreshing.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    /** The refresh / load-more listener. */
    public OnRefreshListener listener;

    private final Scroller scroller;
    private final HeaderHelper headerHelper;
    private final LinearLayout footerView;
    private final TextView footerText;
    private final ListDataObserver dataObserver;
    private final AdapterWrapper adapterWrapper = new AdapterWrapper();
    private final ListItemCallback itemCallback;
    private final int footerHeight;
    /**
     * Header height, 60 dp, that a pull must pass to become ready and that the header keeps while
     * refreshing.
     */
    private final int refreshThreshold;

    private boolean pullRefreshEnabled = true;
    private boolean pullDownEnabled = true;
    private boolean pullLoadEnabled;
    /**
     * refreshing and loadingMore stop the same load from starting twice. noMore, set by allLoaded,
     * blocks load-more until setPullLoadEnable(true), loadMoreFinished or empty data clears it.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean footerAdded;
    private boolean scrollingBack;
    /**
     * -1 means no baseline yet; the next touch event takes its raw Y as one.
     */
    private float lastY = -1;
    /**
     * When the last refresh ended, in milliseconds; it stays 0 until then, which keeps the time
     * out of the header text.
     */
    private long lastRefreshTime;
    private ListAdapter adapter;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        footerHeight = dp(48);
        refreshThreshold = dp(60);
        headerHelper = new HeaderHelper(context);
        // Added with isSelectable false so the header row never counts as an item click.
        addHeaderView(headerHelper.header, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        footerText.setGravity(Gravity.CENTER);
        footerView.addView(footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        footerView.setOnClickListener(new LoadMoreClickListener(this));
        dataObserver = new ListDataObserver(this);
        itemCallback = new ListItemCallback(this);
        // The list is its own scroll listener, so onScrollStateChanged can trigger load-more; a
        // later setOnScrollListener from outside would replace it.
        super.setOnScrollListener(this);
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemCallback.onItemClicked(position);
                // The raw position, headers included, goes to itemCallback. The adapter gets the
                // index from WidgetUtils.a, and only when that index is not INVALID_POSITION.
                int index = WidgetUtils.a(XListView.this, position);
                if (adapter instanceof ItemActions && index != INVALID_POSITION) {
                    ((ItemActions) adapter).onItemClick(index);
                }
            }
        });
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int index = WidgetUtils.a(XListView.this, position);
                // A long press is consumed only when the adapter implements ItemActions, the index
                // is valid and the adapter returns true.
                return adapter instanceof ItemActions && index != INVALID_POSITION
                        && ((ItemActions) adapter).onItemLongClick(index);
            }
        });
        // No adapter is set yet, so this leaves the footer out and sets its text.
        refreshFooter();
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen, truncating; 48 dp at a density of 2.0 gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- accessors used by the list's helper classes ----

    public static HeaderHelper getHeaderHelper(XListView list) {
        return list.headerHelper;
    }

    public static boolean isPullLoadEnabled(XListView list) {
        return list.pullLoadEnabled;
    }

    public static int getFooterHeight(XListView list) {
        return list.footerHeight;
    }

    public static void setHeaderState(XListView list, int state) {
        list.headerHelper.setState(state);
    }

    public static Scroller getScroller(XListView list) {
        return list.scroller;
    }

    public static AdapterWrapper getAdapterWrapper(XListView list) {
        return list.adapterWrapper;
    }

    public static boolean isRefreshing(XListView list) {
        return list.refreshing;
    }

    // ---- settings ----

    public void setXListViewListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Whether releasing the pulled header starts a refresh. */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // The header text is blank while refresh is off, so it is redrawn at once.
        headerHelper.updateText();
    }

    /** Whether the header can be pulled down at all when refresh is off (it then springs back). */
    public void setPullDownEnable(boolean enable) {
        pullDownEnabled = enable;
    }

    /** Whether the load-more footer is shown and pulling up / tapping it loads the next page. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            // Turning load-more on forgets an earlier allLoaded, so the footer offers more again.
            noMore = false;
        }
        refreshFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves with the adapter, so changes to a replaced adapter no longer reach
        // this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // The footer is settled before the platform receives the adapter; a new empty adapter
        // leaves it out.
        refreshFooter();
        super.setAdapter(adapter);
    }

    /** Adds or removes the footer to match the load-more setting and the data. */
    public void refreshFooter() {
        // With load-more on and an adapter of 20 rows the footer shows; once that adapter is
        // empty, the next call removes it. footerAdded keeps addFooterView and removeFooterView in
        // step, so the footer is never added twice.
        boolean show = pullLoadEnabled && adapter != null && !adapter.isEmpty();
        if (show && !footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        } else if (!show && footerAdded) {
            footerAdded = false;
            removeFooterView(footerView);
        }
        // Loading takes precedence, then no-more, then the tap prompt.
        footerText.setText(loadingMore ? "正在加载..." : noMore ? "没有更多了" : "点击加载更多");
    }

    // ---- refresh / load more ----

    /** Shows the header in its refreshing state and tells the listener, as a pull would. */
    public void startRefresh() {
        // A second call while refreshing does nothing, so the listener hears one onRefresh per
        // refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerHelper.setState(STATE_REFRESHING);
        // The header opens to the threshold height at once, without animation, and setSelection(0)
        // then scrolls it into view.
        headerHelper.setVisibleHeight(refreshThreshold);
        setSelection(0);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Same as startRefresh: the first load of a list shows the refresh header. */
    public void refresh() {
        startRefresh();
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            // The time is taken only when a refresh was running, and before setState, so the
            // header text shows the new time.
            lastRefreshTime = System.currentTimeMillis();
        }
        headerHelper.setState(STATE_NORMAL);
        // With refreshing now false, the header animates back to 0.
        resetHeaderHeight();
    }

    public void startLoadMore() {
        // No load starts while one runs, after allLoaded, or with load-more off.
        if (loadingMore || noMore || !pullLoadEnabled) {
            return;
        }
        loadingMore = true;
        refreshFooter();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        refreshFooter();
    }

    /** Load finished with a full page: stop loading, more pages may follow. */
    public void loadMoreFinished() {
        noMore = false;
        stopLoadMore();
    }

    /** Refresh finished. */
    public void refreshFinished() {
        stopRefresh();
    }

    /** Load finished with a short page: there is nothing more to load. */
    public void allLoaded() {
        noMore = true;
        stopLoadMore();
    }

    /** Called for each row view the adapter hands out: a reused row is shown unswiped. */
    public void resetRow(View row, int position) {
        // The id names the swipe row's front layer; rows without one are left as they are.
        View front = row.findViewById(cn.peltanix.app.R.id.swipelist_frontview);
        if (front != null) {
            front.setTranslationX(0);
        }
    }

    private void resetHeaderHeight() {
        int height = headerHelper.getVisibleHeight();
        // A closed header needs no animation.
        if (height == 0) {
            return;
        }
        // A refreshing header at or below the threshold stays where it is; only a taller one
        // shrinks back to the threshold.
        if (refreshing && height <= refreshThreshold) {
            return;
        }
        // For example, refreshing at a height of 200 px with a threshold of 120 px scrolls by -80
        // over 400 ms; when not refreshing, 200 px scrolls by -200 to 0.
        int finalHeight = refreshing ? refreshThreshold : 0;
        scrollingBack = true;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame, the Scroller's current Y becomes the header height, and postInvalidate
            // asks for the next frame until the scroll ends.
            headerHelper.setVisibleHeight(scroller.getCurrY());
            postInvalidate();
        } else if (scrollingBack) {
            scrollingBack = false;
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // Raw screen Y does not shift as the header grows and moves the list's content; if no
            // down event reached this method, the first event seen sets the baseline.
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Either flag allows pulling; with refresh off, the header only grows and springs
                // back on release.
                boolean canPull = pullRefreshEnabled || pullDownEnabled;
                // The pull applies only at the top of the list, and once the header is open, an
                // upward move shrinks it instead of scrolling.
                if (canPull && getFirstVisiblePosition() == 0
                        && (headerHelper.getVisibleHeight() > 0 || deltaY > 0)) {
                    // A move of 90 px adds 90 / 1.8 = 50 px to the header; setVisibleHeight keeps
                    // the height at 0 or more.
                    headerHelper.setVisibleHeight(headerHelper.getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
                    if (pullRefreshEnabled && !refreshing) {
                        headerHelper.setState(headerHelper.getVisibleHeight() > refreshThreshold ? STATE_READY : STATE_NORMAL);
                    }
                    // Staying on row 0 and consuming the move keep the list still while the header
                    // follows the finger.
                    setSelection(0);
                    return true;
                }
                break;
            // Every other action, including up and cancel, ends the pull: a header past the
            // threshold starts a refresh, then the header springs back or settles at the
            // threshold.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnabled && !refreshing && headerHelper.getVisibleHeight() > refreshThreshold) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll that comes to rest with the footer in sight loads the next page.
        if (scrollState == SCROLL_STATE_IDLE && footerAdded && !refreshing
                && getLastVisiblePosition() >= getCount() - 1) {
            // getCount includes the header and footer, so the last visible position reaching
            // getCount() - 1 means the footer row is on screen.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The refresh / load-more listener. */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A refresh listener that also hears row clicks (positions in the adapter, headers left out). */
    public interface ListViewListener extends OnRefreshListener {
        default void onItemClick(int position) {
        }

        default void onItemsClick(int position) {
        }
    }

    /**
     * The adapter side of a paged list: whether rows may be swiped to show the delete button, and
     * which rows.
     */
    public interface SwipeAdapter<T> {
        void setSwipeable(boolean swipeable);

        boolean isSwipeable(int position);
    }

    /** An adapter that handles clicks on its own rows (positions in the adapter). */
    public interface ItemActions {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    /** Receives row clicks of this list. */
    public abstract class ItemCallback {
        public abstract void onItemClicked(int position);

        public abstract void onItemsClicked(int[] positions);
    }

    /** Tells the list that the wrapped adapter's data changed. */
    public class AdapterWrapper {
        public void notifyDataChanged() {
            // Missing or empty data clears noMore, so refilled data can load more pages again.
            if (adapter == null || adapter.isEmpty()) {
                noMore = false;
            }
            requestLayout();
        }

        public ListAdapter getAdapter() {
            return adapter;
        }
    }

    /** The pull-to-refresh header: its visible height follows the finger. */
    public class HeaderHelper {
        /** The list's header row; a list measures a row of height 0 by its content, so the row wraps container. */
        final LinearLayout header;
        /**
         * Its layout height is the header's visible height; its content is pinned to the bottom,
         * so the text rises into view as the header opens.
         */
        final LinearLayout container;
        final TextView textView;
        private int state = STATE_NORMAL;

        HeaderHelper(Context context) {
            header = new LinearLayout(context);
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container = new LinearLayout(context);
            container.setGravity(Gravity.CENTER | Gravity.BOTTOM);
            header.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            textView = new TextView(context);
            textView.setTextColor(Color.GRAY);
            textView.setGravity(Gravity.CENTER);
            // The text row is 60 dp, the same as refreshThreshold, so the full text shows just as
            // a pull becomes ready.
            container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)));
            // pullRefreshEnabled already holds true here, because field initialisers run before
            // the constructor body that creates this helper.
            updateText();
        }

        public int getVisibleHeight() {
            // Reads the height last set through the layout params (0 at first), not a measured
            // size, so it is valid before layout.
            return container.getLayoutParams().height;
        }

        public void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            // Negative heights from an upward pull are clamped to 0.
            lp.height = Math.max(0, height);
            container.setLayoutParams(lp);
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
            updateText();
        }

        void updateText() {
            // With refresh off, the header stays blank whatever its state; otherwise the text
            // follows the state, and the normal state adds the last refresh time as hours and
            // minutes once a refresh has finished.
            if (!pullRefreshEnabled) {
                textView.setText("");
            } else if (state == STATE_REFRESHING) {
                textView.setText("正在刷新...");
            } else if (state == STATE_READY) {
                textView.setText("松开刷新");
            } else if (lastRefreshTime > 0) {
                textView.setText("下拉刷新  上次更新 "
                        + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(lastRefreshTime)));
            } else {
                textView.setText("下拉刷新");
            }
        }
    }
}
