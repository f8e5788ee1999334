package unnamed;

import cn.peltanix.app.ui.fragment.WalletFragment2;
import cn.peltanix.app.view.XListView;

public class WalletRefreshListener implements XListView.ListViewListener {
    final WalletFragment2 fragment;

    public WalletRefreshListener(WalletFragment2 outer) {
        this.fragment = outer;
    }

    /**
     * Pull-to-refresh reloads everything through loadData. Load-more is ignored.
     */
    @Override
    public void onRefresh() {
        this.fragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
