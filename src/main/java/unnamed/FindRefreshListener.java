/*
 * Drives paging of the find list through its adapter. Refresh sets page 1, and load-more hands the
 * adapter's own current page straight back to setPage.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.FindFragment;
import cn.peltanix.app.view.XListView;

public class FindRefreshListener implements XListView.ListViewListener {
    final FindFragment fragment;

    public FindRefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FindFragment.getAdapter(fragment).setPage(1);
    }

    @Override
    public void onLoadMore() {
        FindFragment.getAdapter(fragment).setPage(FindFragment.getAdapter(fragment).getPage());
    }
}
