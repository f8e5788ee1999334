/*
 * Keeps rows in items and two page counters: page is the page last asked for through setPage, and
 * nextPage, returned by getPage, is the one after the last page that brought rows. An answer goes
 * through PageCallback: onRefreshComplete stops the list's indicators, then onDataLoaded calls
 * showData or onLoadFailed shows the error, both open to overrides. showData clears items on page
 * 1, appends non-empty pages, tells the XListView whether more can load, and swaps the empty-image
 * header. getView reuses the binding kept in a row's tag.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.luki.x.task.AsyncResult;

import java.util.ArrayList;
import java.util.List;

import cn.peltanix.app.R;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.view.XListView;

/**
 * A paged list adapter whose rows are data-binding layouts: each row is getItemLayoutId()
 * inflated through BindingUtil, with the row's bean set as variable getVariableId(). Pages are
 * loaded by requestPage(page) with callback; page 1 replaces the rows, a page shorter than
 * getPageSize() ends the load-more, and an empty first page shows getEmptyImageRes() as a header.
 */
public abstract class PagedListAdapter<T, B extends ViewDataBinding> extends BaseAdapter
        implements ListCallbacks, XListView.ItemActions {

    /**
     * Null until setListView; showData and onRefreshComplete skip list updates while it is.
     */
    protected XListView listView;
    protected List<T> items = new ArrayList<T>();
    /** The page being loaded or last loaded. */
    protected int page = 1;
    /** The next page to load. */
    private int nextPage = 1;
    protected ImageView emptyImageView;
    /**
     * One callback shared by every request; subclasses pass it to their request code.
     */
    protected final PageCallback callback = new PageCallback();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A missing state bundle becomes an empty Bundle, so onInitData never gets null.
        onInitData(savedInstanceState == null ? new Bundle() : savedInstanceState);
    }

    protected void onInitData(Bundle bundle) {
    }

    /**
     * 0 means no empty-page image is shown.
     */
    public int getEmptyImageRes() {
        return 0;
    }

    protected int getItemLayoutId() {
        return 0;
    }

    /** The binding variable the row's bean is set as. */
    protected int getVariableId() {
        return 0;
    }

    protected int getPageSize() {
        // A page with fewer rows than this is taken as the last one.
        return 10;
    }

    /** Loads the given page, answering to callback. */
    protected abstract void requestPage(int page);

    @Override
    public void setListView(XListView list) {
        listView = list;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
        // page is set before the request, so showData and onLoadFailed see which page the answer
        // is for.
        requestPage(page);
    }

    @Override
    public int getPage() {
        // Returns the next page to load, not page; e.g. after page 2 brought rows it is 3, and an
        // empty page leaves it unchanged.
        return nextPage;
    }

    /** A page arrived. */
    protected void onDataLoaded(List<T> list) {
        showData(list);
    }

    /** A page failed: the default shows the error. */
    protected void onLoadFailed(int errorCode, String msg) {
        // onSuperError reaches the base AsyncCallback's onError, since calling callback.onError
        // would loop back into this method.
        callback.onSuperError(errorCode, msg);
    }

    /** Any answer to a page request, before it is handled: the list's indicators stop. */
    protected void onRefreshComplete(AsyncResult<ExecResult<List<T>>> result) {
        // Both indicators are stopped because either a refresh or a load-more may have been
        // running.
        if (listView != null) {
            listView.refreshFinished();
            listView.loadMoreFinished();
        }
    }

    public void showData(List<? extends T> list) {
        if (list == null) {
            // A null page is handled as empty, so on page 1 it shows the empty image.
            list = new ArrayList<T>();
        }
        // Page 1 or below starts over: old rows are dropped and nextPage resets before the new
        // rows are added.
        if (page <= 1) {
            items.clear();
            nextPage = 1;
            if (listView != null) {
                listView.refreshFinished();
            }
        }
        if (listView != null) {
            // With the default size of 10, 7 rows mark everything loaded, while exactly 10 rows
            // leave load-more open even if no more exist.
            if (list.size() < getPageSize()) {
                listView.allLoaded();
            } else {
                listView.loadMoreFinished();
            }
            // The old empty image is taken out on every page, so it does not stay once rows
            // arrive.
            listView.removeHeaderView(emptyImageView);
        }
        // The image is sized to the list's current height so it fills the visible area.
        if (getEmptyImageRes() != 0 && page <= 1 && list.isEmpty() && listView != null) {
            emptyImageView = new ImageView(listView.getContext());
            emptyImageView.setImageResource(getEmptyImageRes());
            emptyImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            emptyImageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    listView.getHeight()));
            listView.addHeaderView(emptyImageView);
        }
        // Empty pages do not advance nextPage, so getPage keeps returning the same number.
        if (!list.isEmpty()) {
            items.addAll(list);
            nextPage = page + 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when rows are reloaded.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows keep their binding in a view tag; a recycled view without one gets a fresh binding.
        B binding = convertView == null ? null : (B) convertView.getTag(R.id.views_row_binding);
        if (binding == null) {
            binding = (B) BindingUtil.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutId(), parent, false);
            binding.getRoot().setTag(R.id.views_row_binding, binding);
        }
        T item = getItem(position);
        onBindItem(binding, item);
        // Bindings are applied now rather than on the next frame, so a recycled row never shows
        // the previous item's values.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /** Shows item in its row's binding; overrides add to it. */
    public void onBindItem(B binding, T item) {
        binding.setVariable(getVariableId(), item);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public List<View> getHeaderViews(ViewGroup root) {
        return null;
    }

    @Override
    public List<View> getFooterViews(ViewGroup root) {
        return null;
    }

    @Override
    public List<View> getHeaderViews(XListView root) {
        return null;
    }

    @Override
    public List<View> getFooterViews(XListView root) {
        return null;
    }

    @Override
    public boolean hasMore() {
        // Load-more is always allowed here; the end of the data is signalled through allLoaded in
        // showData.
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onRefresh() {
    }

    /** Answers page requests into onRefreshComplete, onDataLoaded and onLoadFailed. */
    public class PageCallback extends ApiClient.AsyncCallback<List<T>> {

        @Override
        public void handleResult(AsyncResult<ExecResult<List<T>>> result) {
            // Indicators stop first, then the base handling leads on to onSuccess or onError.
            onRefreshComplete(result);
            super.handleResult(result);
        }

        @Override
        public void onSuccess(List<T> result) {
            onDataLoaded(result);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            onLoadFailed(errorCode, errorMessage);
        }

        void onSuperError(int errorCode, String errorMessage) {
            // Lets the outer class reach the base error handling that onError overrides.
            super.onError(errorCode, errorMessage);
        }
    }
}
