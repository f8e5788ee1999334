/*
 * Rows are rebuilt from scratch: setAdapter and every data change or invalidation call bindRows,
 * which removes all rows and asks the adapter for a fresh view per position. Nothing is recycled,
 * so the cost grows with the row count.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows every row of an adapter (for short lists inside a list
 * header, where a ListView can't scroll). It rebuilds its rows when the adapter's data change.
 */
public class LinearLayoutForListView extends LinearLayout {

    private Adapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }

        @Override
        public void onInvalidated() {
            bindRows();
        }
    };

    public LinearLayoutForListView(Context context) {
        this(context, null);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so its changes no longer rebuild this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private void bindRows() {
        removeAllViews();
        // A null adapter leaves the layout empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so each row is a new view.
            View row = adapter.getView(i, null, this);
            addView(row);
        }
    }
}
