/*
 * Click handler bound to one XListView: a click starts the list's load-more, but only when no
 * refresh is running, so the two loads don't overlap.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.view.XListView;

public class LoadMoreClickListener implements View.OnClickListener {

    final XListView listView;

    public LoadMoreClickListener(XListView view) {
        listView = view;
    }

    @Override
    public void onClick(View v) {
        // Load-more clicks are ignored while a refresh is in progress.
        if (!XListView.isRefreshing(listView)) {
            listView.startLoadMore();
        }
    }
}
