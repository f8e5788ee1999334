/*
 * Pull-to-refresh listener for ProjectListFragment. A refresh logs statistic event "26","3" and
 * reloads the list, while load-more is left empty.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.ProjectListFragment;
import cn.peltanix.app.view.XListView;

public class ProjectListRefreshListener implements XListView.ListViewListener {
    final ProjectListFragment fragment;

    public ProjectListRefreshListener(ProjectListFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onRefresh() {
        StatisticBean.onEvent("26", "3");
        this.fragment.loadData();
    }

    @Override
    public void onLoadMore() {
    }
}
