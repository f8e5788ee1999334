package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.personal.HomepageFragment;
import cn.peltanix.app.view.XListView;

public class HomepageRefreshListener2 implements XListView.OnRefreshListener {
    final HomepageFragment fragment;

    public HomepageRefreshListener2(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Logs an event, updates the list, reloads banners and then reloads data. The presenter
        // must be a HomePresenter for the cast. Load-more does nothing.
        StatisticBean.onEvent("34", "3");
        HomepageFragment.updateList(fragment);
        ((HomePresenter) HomepageFragment.getPresenter(fragment)).loadBanners();
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
