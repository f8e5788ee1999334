/*
 * Pull-to-refresh listener for WalletDetailFragment. A refresh logs statistic event "6","3", the
 * same pair the project-detail refresh logs, and calls onLoadData; load-more does nothing.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.WalletDetailFragment;
import cn.peltanix.app.view.XListView;

public class WalletDetailRefreshListener implements XListView.ListViewListener {
    final WalletDetailFragment fragment;

    public WalletDetailRefreshListener(WalletDetailFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onRefresh() {
        StatisticBean.onEvent("6", "3");
        this.fragment.onLoadData();
    }

    @Override
    public void onLoadMore() {
    }
}
