/*
 * XListView listener for the personal centre that sends every pull-to-refresh to
 * PersonalFragment.loadData and does nothing on load-more.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.personal.PersonalFragment;
import cn.peltanix.app.view.XListView;

/**
 * Pull-to-refresh on the personal centre reloads the account info and the bank cards.
 */
public class ListRefreshListener implements XListView.ListViewListener {
    final PersonalFragment fragment;

    public ListRefreshListener(PersonalFragment fragment) {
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
