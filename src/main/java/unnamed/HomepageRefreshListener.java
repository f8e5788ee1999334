/*
 * On pull-to-refresh, the homepage logs a statistic event, resets the fragment through
 * refreshFragment and then calls loadData. Load-more does nothing.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.NewHomepageFragment;
import cn.peltanix.app.view.XListView;

public class HomepageRefreshListener implements XListView.ListViewListener {
    final NewHomepageFragment fragment;

    public HomepageRefreshListener(NewHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        StatisticBean.onEvent("34", "3");
        NewHomepageFragment.refreshFragment(fragment);
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {

    }
}
