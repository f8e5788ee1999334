/*
 * Adapter that always reports zero rows, so the list shows only its header and footer views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Body of a page's pull-to-refresh list whose content is the list header (a project's or the
 * wallet's detail, the purchase result), so the body has no rows of its own.
 */
public class HeaderOnlyListAdapter extends BaseAdapter {
    final Context context;

    public HeaderOnlyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of 0 the list asks for no rows; should it still ask, a reused or blank View
        // keeps the result non-null.
        return convertView != null ? convertView : new View(context);
    }
}
