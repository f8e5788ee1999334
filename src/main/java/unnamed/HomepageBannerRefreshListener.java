/*
 * Binds the homepage fragment's XListView pull gestures to the fragment: a refresh runs the
 * fragment and presenter reloads in a fixed order, while the load-more gesture has no effect.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.NewHomepageFragment;
import cn.peltanix.app.view.XListView;

public class HomepageBannerRefreshListener implements XListView.ListViewListener {
    final NewHomepageFragment fragment;

    public HomepageBannerRefreshListener(NewHomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Logs an event, updates the list, reloads banners and then reloads data. The presenter
        // must be a HomePresenter for the cast. Load-more does nothing.
        StatisticBean.onEvent("34", "3");
        NewHomepageFragment.refreshFragment(fragment);
        ((HomePresenter) fragment.presenter).loadBanners();
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
