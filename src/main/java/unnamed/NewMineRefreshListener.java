/*
 * Pull-to-refresh listener for NewMineFragment's list. Both the refresh gesture and the load-more
 * gesture call the same loadData, so the two do the same thing here.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.NewMineFragment;
import cn.peltanix.app.view.XListView;

public class NewMineRefreshListener implements XListView.ListViewListener {
    final NewMineFragment fragment;

    public NewMineRefreshListener(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData();
    }
}
