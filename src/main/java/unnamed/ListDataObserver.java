/*
 * Observer that keeps the list's extras in step with its data: on each change it refreshes the
 * footer and then tells the list's adapter wrapper that the data changed.
 */
package unnamed;

import android.database.DataSetObserver;

import cn.peltanix.app.view.XListView;

public class ListDataObserver extends DataSetObserver {

    final XListView listView;

    public ListDataObserver(XListView view) {
        listView = view;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        listView.refreshFooter();
        XListView.getAdapterWrapper(listView).notifyDataChanged();
    }

}
