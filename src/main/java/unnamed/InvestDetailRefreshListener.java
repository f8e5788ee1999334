/*
 * Pull-to-refresh listener for the invest detail list: a refresh reloads the fragment's data, and
 * load-more is ignored.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.personal.InvestDetailFragment;
import cn.peltanix.app.view.XListView;

public class InvestDetailRefreshListener implements XListView.OnRefreshListener {
    final InvestDetailFragment fragment;

    public InvestDetailRefreshListener(InvestDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
