/*
 * Base for paged lists drawn in an XListView. setPage stores the page number and calls the
 * subclass's loadPage, whose request reports back through the shared ListTaskCallback. A success
 * goes through onDataReceived to showData, which clears rows on page 1, marks the list fully
 * loaded when fewer than 10 rows arrive, and then either adds the rows or shows an empty-state
 * image header; any DataLoadListener is told afterwards. Errors reach onError, which subclasses
 * may override before falling back to the callback's default handling, and each row is wrapped in
 * a swipe layout that can reveal a delete button.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.view.XListView;

import com.luki.x.task.AsyncResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页异步加载列表项
 */

public abstract class BaseListFragment<T> extends BaseListAdapter<T> implements XListView.SwipeAdapter<T>, ListCallbacks, CommonConstants {
    /**
     * Cached in onCreate from getEmptyImageRes; 0 means no empty-state image is ever shown.
     */
    private int emptyImageRes;
    protected XListView listView;
    protected ImageView emptyImageView;
    /**
     * Starts at 1, and showData treats page 1 as a fresh load that replaces the current rows.
     */
    protected int pageNum = 1;
    private boolean swipeable;
    /**
     * One drawable shared by all instances and returned as the default item drawable.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Passed to every loadPage request so that results come back into this list.
     */
    protected ListTaskCallback taskCallback = new ListTaskCallback();
    private DataLoadListener<T> dataListener;

    public BaseListFragment() {
    }

    public BaseListFragment(int layoutRes) {
        super(layoutRes);
    }

    public BaseListFragment(List<T> data) {
        super(data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A missing saved state becomes an empty Bundle so onInit overrides can read keys without
        // a null check; onInit runs first so an override of getEmptyImageRes can rely on state set
        // there.
        onInit(savedInstanceState == null ? new Bundle() : savedInstanceState);
        emptyImageRes = getEmptyImageRes();
    }

    protected abstract void loadPage(int page);

    /**
     * Subclasses override this to supply an image; the base returns the cached field, which stays
     * 0 when nothing overrides it.
     */
    public int getEmptyImageRes() {
        return emptyImageRes;
    }

    protected void onInit(Bundle savedInstanceState) {

    }

    @Override
    public void setListView(XListView list) {
        this.listView = list;
    }

    @Override
    public final void setPage(final int page) {
        // The page is stored before loadPage runs because showData and notifyDataLoaded read
        // pageNum when the answer arrives.
        this.pageNum = page;
        loadPage(page);
    }

    protected void onError(int code, String message){
        // Goes straight to the callback's default error handling, since the callback's own onError
        // routes back to this method and would loop.
        taskCallback.onSuperError(code, message);
    }

    /**
     * 每次刷新完成，调用
     */
    protected void onTaskResult(AsyncResult<ExecResult<List<T>>> result) {
        // Called from the callback's handleResult before its default handling, so both the
        // pull-to-refresh and load-more indicators stop.
        listView.refreshFinished();
        listView.loadMoreFinished();

    }
    /**
     * 数据加载成功之后
     */
    protected void onDataReceived(List<T> list){
        showData(list);
        notifyDataLoaded(list);
    }

    /**
     * Bridges ApiClient results into this list: successes go to onDataReceived, API errors go to
     * the overridable onError, and handleResult first stops the list's indicators.
     */
    class ListTaskCallback extends ApiClient.AsyncCallback<List<T>> {

        private ListTaskCallback() {
        }

        @Override
        public void onSuccess(List<T> exec) {
            onListSuccess(exec);
        }

        /**
         * A failed result is routed through handleResult so the indicators are stopped as well.
         */
        public void onFailure(AsyncResult<ExecResult<List<T>>> result) {
            handleResult(result);
        }

        @Override
        public void handleResult(AsyncResult<ExecResult<List<T>>> result) {
            onTaskResult(result);
            super.handleResult(result);
        }

        public void onListSuccess(List<T> exec) {

            BaseListFragment.this.onDataReceived(exec);
        }

        @Override
        public void onError(int apiCode, String apiMsg) {
            BaseListFragment.this.onError(apiCode, apiMsg);
        }

        /**
         * Lets the enclosing list reach the default error handling without recursing through
         * onError.
         */
        public void onSuperError(int apiCode, String apiMsg){
            super.onError(apiCode, apiMsg);
        }
    }

    public void showData(final List<? extends T> exec) {
        // Page 1 replaces the existing rows, while later pages append to them.
        if (pageNum == 1) {
            clearData();
            listView.refreshFinished();
        }
        List<? extends T> resultList = exec;
        if (resultList == null) {
            // A null answer is treated as an empty page.
            resultList = new ArrayList<T>();
        }
        // A page shorter than 10 rows is taken as the last one: 7 rows turns load-more off, while
        // 10 rows leaves it on.
        if (resultList.size() < 10) {
            listView.allLoaded();
        } else {
            listView.loadMoreFinished();
        }
        // Only an empty first page with an image configured shows the empty header; an empty later
        // page just adds nothing.
        if (emptyImageRes != 0 && pageNum == 1 && resultList.isEmpty()) {
            // Any earlier empty header is removed first so that repeated empty loads don't stack
            // headers.
            listView.removeHeaderView(emptyImageView);
            emptyImageView = new ImageView(listView.getContext());
            emptyImageView.setImageResource(emptyImageRes);
            emptyImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            emptyImageView.setOnClickListener(new HeaderClickListener(this));
            // The header takes the list's current height so the image fills the visible list area.
            emptyImageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, listView.getHeight()));
            listView.addHeaderView(emptyImageView);
        } else {
            // Clears an empty header left by an earlier load before the real rows are added.
            listView.removeHeaderView(emptyImageView);
            addData(resultList);
        }

    }

    @Override
    protected Drawable getDefaultDrawable() {
        return transparentDrawable;
    }

    @Override
    protected View getItemView(final int position, View view, final ViewGroup parent) {
        // New rows wrap the subclass's content view inside the swipe row layout, while recycled
        // rows rebind that same content view found through the holder.
        ListItemHolder holder;
        if (view == null) {
            View contentView = super.getItemView(position, null, parent);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlistview_package_row, parent, false);
            holder = new ListItemHolder(view);
            // The back view holding the delete button is shown, and the front view made clickable,
            // only when swipe is enabled.
            if (swipeable) {
                holder.backView.setVisibility(View.VISIBLE);
                holder.frontView.setClickable(true);
            }
            holder.frontView.addView(holder.contentView = contentView);
            // The delete view carries the row's content view as its tag.
            holder.deleteView.setTag(holder.contentView);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
            super.getItemView(position, holder.contentView, parent);
        }
        if (swipeable) {
            holder.deleteText.setText(getDeleteText(position));
            // A fresh listener is made on every bind so the delete button acts on the row's
            // current position after recycling.
            holder.deleteView.setOnClickListener(new ItemDeleteClickListener(this, parent, position));
        }
        if (parent instanceof XListView) {
            ((XListView) parent).resetRow(view, position);
        }
        return view;
    }

    /**
     * Holds the swipe row's parts so recycled rows skip the findViewById lookups.
     */
    class ListItemHolder {
        ListItemHolder(View view) {
            backView = (ViewGroup) view.findViewById(R.id.swipelist_backview);
            deleteView = view.findViewById(R.id.delete);
            frontView = (ViewGroup) view.findViewById(R.id.swipelist_frontview);
            deleteText = (TextView) view.findViewById(R.id.xlistview_delete_text);
        }

        private ViewGroup backView, frontView;
        private View deleteView;
        private View contentView;
        private TextView deleteText;
    }

    /**
     * Text for the delete button; subclasses that allow swiping override it.
     */
    protected CharSequence getDeleteText(int position) {
        return "";
    }

    public void onDeleteItem(int position) {
        Log.e(TAG, "onDeleteItem");
    }

    @Override
    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean isSwipeable(int position) {
        return false;
    }

    @Override
    public List<View> getHeaderViews(ViewGroup container) {
        return null;
    }

    @Override
    public List<View> getFooterViews(ViewGroup container) {
        return null;
    }

    @Override
    public List<View> getHeaderViews(XListView list) {
        return null;
    }

    @Override
    public List<View> getFooterViews(XListView list) {
        return null;
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public final void onRefresh() {
        onRefreshData();

    }

    protected void onRefreshData() {

    }

    /**
     * @param listener the dataListener to set
     */
    public void setDataListener(DataLoadListener<T> listener) {
        this.dataListener = listener;
    }

    public void notifyDataLoaded(List<T> data){
        // Reports the page number of the rows that were just shown.
        if (dataListener != null) {
            dataListener.onDataLoaded(pageNum,data);
        }
    }

    public interface DataLoadListener<T>{
        public void onDataLoaded(int pageNum,List<T> data);
    }
}
