/*
 * Row data lives in one private list that only the constructors, addData and clearData change, the
 * last two calling notifyDataSetChanged so the list view redraws. getView always goes through
 * getItemView, which reuses convertView or inflates a new row, then asks XParser to fill it and
 * call back through a HolderCallback that carries the row position into bindItem. Subclasses
 * choose the layout by constructor or getLayoutRes and add row logic in bindItem and the item
 * actions.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.luki.x.XParser;
import com.luki.x.inject.content.InjectHolder;

import java.util.ArrayList;
import java.util.List;

import cn.peltanix.app.view.XListView;

/**
 * A list adapter over a list of beans: each row is the layout getLayoutRes() with every view
 * tagged with a field name showing that field of the row's bean (XParser), then bindItem for the
 * rest. Rows are added a page at a time with addData; getPage() is the next page to load.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements XListView.ItemActions {

    private final List<T> data = new ArrayList<T>();
    /**
     * Zero when the no-argument or list constructor is used, so those subclasses must override
     * getLayoutRes before rows are inflated.
     */
    private int layoutRes;
    /** Pages added since the last clearData. */
    private int loadedPages;

    public BaseListAdapter() {
    }

    public BaseListAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public BaseListAdapter(List<T> data) {
        if (data != null) {
            // Copied into the adapter's own list; loadedPages stays 0, so getPage still gives 1.
            this.data.addAll(data);
        }
    }

    protected int getLayoutRes() {
        return layoutRes;
    }

    /** The background of every row whose layout has none; null leaves the layout's own. */
    protected Drawable getDefaultDrawable() {
        return null;
    }

    public void clearData() {
        data.clear();
        loadedPages = 0;
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> list) {
        // A null or empty page neither adds rows nor counts as a page, but the view is still
        // refreshed. Example: pages of 10, 10 and 0 rows leave 20 rows and getPage 3.
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
            loadedPages++;
        }
        notifyDataSetChanged();
    }

    /** The next page to load: one past the pages shown. */
    public int getPage() {
        return loadedPages + 1;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /** Inflates the row (when convertView is null) and shows the bean at position in it. */
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
            Drawable background = getDefaultDrawable();
            // The default background only goes on freshly inflated rows whose layout set none;
            // recycled rows keep what they have.
            if (background != null && view.getBackground() == null) {
                view.setBackgroundDrawable(background);
            }
        }
        // Runs on every call, for new and recycled rows alike, with a new HolderCallback for this
        // position.
        XParser.INSTANCE.parse(this, getItem(position), view, new HolderCallback(position));
        return view;
    }

    /** Called once the row's fields are shown, with the row's tagged views. */
    public void bindItem(InjectHolder holder, int position) {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /** Hands the parsed row back to bindItem with its position. */
    public class HolderCallback {
        private final int position;

        HolderCallback(int position) {
            this.position = position;
        }

        public void onHolderReady(InjectHolder holder) {
            bindItem(holder, position);
        }
    }
}
