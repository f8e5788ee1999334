/*
 * Pull-to-refresh listener for ProjectDetailFragment. A refresh logs statistic event "6","3" and
 * reloads the data, while load-more does nothing.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.ProjectDetailFragment;
import cn.peltanix.app.view.XListView;

public class ProjectDetailRefreshListener implements XListView.ListViewListener {
    final ProjectDetailFragment fragment;

    public ProjectDetailRefreshListener(ProjectDetailFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onRefresh() {
        StatisticBean.onEvent("6", "3");
        this.fragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
