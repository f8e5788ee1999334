/*
 * Stacks the XListView and a holder for the sticky header in one FrameLayout; the holder is added
 * second so it is drawn over the list. setAdapter wraps the section adapter in SectionRowsAdapter,
 * whose rows each carry an optional inline header. Every scroll calls updateStickyHeader, which
 * picks the section of the topmost row and slides the holder. A data change resets the remembered
 * header id and reruns the update after the list lays out again, so the floating header is rebuilt
 * from the new data.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The app's fork of StickyListHeadersListView: a list of sections whose headers stick to the top
 * while their rows scroll under them, over an XListView (pull to refresh, load more) that
 * getXListView() hands out. stickylistheaders 2.7.0 wraps a plain ListView it makes itself, so
 * this fork draws the headers over its own XListView: each section's first row carries the
 * section's header, and a copy of the current section's header floats at the top, pushed up by
 * the next one.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final XListView list;
    private final FrameLayout stickyHolder;
    private StickyListHeadersAdapter adapter;
    private View stickyHeader;
    /**
     * Long.MIN_VALUE means no header is remembered, so the next update fetches a header view
     * whatever the section's id.
     */
    private long stickyHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new XListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyHolder = new FrameLayout(context);
        // WRAP_CONTENT makes the holder as tall as the header, the height the push-up offset is
        // measured against.
        addView(stickyHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the scroll state is passed on to the XListView; each scroll position change
                // instead recomputes the sticky header.
                list.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader();
            }
        });
    }

    public XListView getXListView() {
        return list;
    }

    public void setXListViewListener(XListView.OnRefreshListener listener) {
        list.setXListViewListener(listener);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        stickyHolder.removeAllViews();
        stickyHeader = null;
        stickyHeaderId = Long.MIN_VALUE;
        // Setting a null adapter clears the list as well as the sticky header.
        list.setAdapter(adapter == null ? null : new SectionRowsAdapter(adapter));
    }

    public StickyListHeadersAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        list.setOnItemLongClickListener(listener);
    }

    @Override
    public void setVerticalFadingEdgeEnabled(boolean enabled) {
        super.setVerticalFadingEdgeEnabled(enabled);
        if (list != null) {
            list.setVerticalFadingEdgeEnabled(enabled);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (list != null) {
            list.setVerticalScrollBarEnabled(enabled);
        }
    }

    private boolean isSectionStart(int position) {
        // Header ids [5, 5, 7] make positions 0 and 2 section starts, while 1 is not.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** Shows the header of the topmost visible row's section, pushed up by the next section's row. */
    private void updateStickyHeader() {
        if (adapter == null || adapter.getCount() == 0) {
            stickyHolder.setVisibility(GONE);
            return;
        }
        // List header views (such as the refresh header) are subtracted to get an adapter
        // position; a negative value means a list header is the topmost view.
        int first = list.getFirstVisiblePosition() - list.getHeaderViewsCount();
        View firstChild = list.getChildAt(0);
        if (first < 0) {
            // A list header (the refresh header) is at the top: the first row's own header shows.
            first = 0;
            // While the list header still shows, no sticky header floats; row 0 shows its own
            // inline header.
            if (firstChild != null && firstChild.getBottom() > 0) {
                stickyHolder.setVisibility(GONE);
                return;
            }
        }
        // Past the last row (a footer at the top) there is no section to show.
        if (first >= adapter.getCount()) {
            stickyHolder.setVisibility(GONE);
            return;
        }
        long id = adapter.getHeaderId(first);
        // A header view is only fetched when the section changes. The old view is passed for
        // reuse, and the holder's children are only swapped when a different view comes back.
        if (stickyHeader == null || id != stickyHeaderId) {
            View old = stickyHeader;
            stickyHeader = adapter.getHeaderView(first, old, stickyHolder);
            if (stickyHeader != old) {
                stickyHolder.removeAllViews();
                stickyHolder.addView(stickyHeader);
            }
            stickyHeaderId = id;
        }
        stickyHolder.setVisibility(VISIBLE);
        // The next section's first row pushes the sticky header up as it reaches it.
        int offset = 0;
        int next = first + 1;
        View nextChild = list.getChildAt(1);
        if (next < adapter.getCount() && isSectionStart(next) && nextChild != null) {
            int headerHeight = stickyHolder.getHeight();
            // With a 40 px header and the next section's row at top 25, the offset is -15 and the
            // header slides up 15 px; at a top of 40 or more it stays at 0.
            if (nextChild.getTop() < headerHeight) {
                offset = nextChild.getTop() - headerHeight;
            }
        }
        // Set even when 0, so a push from an earlier scroll is undone.
        stickyHolder.setTranslationY(offset);
    }

    /** Each row of the wrapped adapter, with its section's header above it when it starts one. */
    private class SectionRowsAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter wrapped;

        SectionRowsAdapter(StickyListHeadersAdapter wrapped) {
            this.wrapped = wrapped;
            // On a change, the list is notified, the remembered header id is cleared so the
            // floating header is rebuilt, and the update is posted so it runs after the list has
            // laid out the new rows.
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    stickyHeaderId = Long.MIN_VALUE;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateStickyHeader();
                        }
                    });
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return wrapped.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in a tag; a new layout and holder are only made the
            // first time.
            RowHolder holder = convertView == null ? null : (RowHolder) convertView.getTag(cn.peltanix.app.R.id.views_row_binding);
            if (holder == null) {
                holder = new RowHolder(parent.getContext());
            }
            // The wrapped adapter gets its own earlier row view for reuse, and the layout's child
            // is only replaced when it returns a different one.
            View item = wrapped.getView(position, holder.item, holder.layout);
            if (item != holder.item) {
                if (holder.item != null) {
                    holder.layout.removeView(holder.item);
                }
                holder.item = item;
                holder.layout.addView(item);
            }
            if (isSectionStart(position)) {
                View header = wrapped.getHeaderView(position, holder.header, holder.layout);
                if (header != holder.header) {
                    if (holder.header != null) {
                        holder.layout.removeView(holder.header);
                    }
                    holder.header = header;
                    // Added at index 0 so the header sits above the row.
                    holder.layout.addView(header, 0);
                }
                header.setVisibility(VISIBLE);
            } else if (holder.header != null) {
                // GONE, so a recycled row that no longer starts a section takes no space for its
                // header.
                holder.header.setVisibility(GONE);
            }
            return holder.layout;
        }
    }

    private static class RowHolder {
        final LinearLayout layout;
        View header;
        View item;

        RowHolder(Context context) {
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // The tag ties the holder to its layout, which is what getView receives back as
            // convertView.
            layout.setTag(cn.peltanix.app.R.id.views_row_binding, this);
        }
    }
}
