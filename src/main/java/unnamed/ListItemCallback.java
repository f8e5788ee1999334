/*
 * Bridges item clicks from the list to its ListViewListener. Each raw position is converted with
 * WidgetUtils.a, and the listener is called only when it is a ListViewListener and the converted
 * position is valid.
 */
package unnamed;

import android.widget.AdapterView;

import cn.peltanix.app.view.XListView;

import com.luki.x.util.WidgetUtils;

public class ListItemCallback extends XListView.ItemCallback {

    final XListView listView;

    public ListItemCallback(XListView view) {
        // ItemCallback is an inner class of XListView, so the qualified super call makes the given
        // list view its enclosing instance.
        view.super();
        listView = view;
    }

    @Override
    public void onItemClicked(int position) {
        int real = WidgetUtils.a(listView, position);
        // A listener of any other type, a null listener or an invalid converted position makes the
        // click a no-op.
        if (listView.listener instanceof XListView.ListViewListener && real != AdapterView.INVALID_POSITION) {
            ((XListView.ListViewListener) listView.listener).onItemClick(real);
        }
    }

    @Override
    public void onItemsClicked(int[] positions) {
        // Each position in the array is handled on its own, and onItemsClick is called once per
        // valid row.
        for (int position : positions) {
            // As for a single click, a header or footer row (an invalid converted position) is skipped.
            int real = WidgetUtils.a(listView, position);
            if (listView.listener instanceof XListView.ListViewListener && real != AdapterView.INVALID_POSITION) {
                ((XListView.ListViewListener) listView.listener).onItemsClick(real);
            }
        }
    }

}
