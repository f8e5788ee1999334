package unnamed;

import android.view.View;

import cn.peltanix.app.view.XListView;

public class ListClickListener implements View.OnClickListener {

    final XListView listView;

    public ListClickListener(XListView view) {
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
