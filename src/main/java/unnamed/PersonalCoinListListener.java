/*
 * Connects the XListView's pull gestures to PersonalCoinFragment's shared pageIndex, which
 * loadData reads to pick the page.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.personal.PersonalCoinFragment;
import cn.peltanix.app.view.XListView;

/**
 * Paging of the coin list: a pull from the top restarts at page 1, a pull from the bottom moves
 * to the next page, then the fragment loads again.
 */
public class PersonalCoinListListener implements XListView.ListViewListener {
    final PersonalCoinFragment fragment;

    public PersonalCoinListListener(PersonalCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        // The count rises before the request, e.g. from 2 to 3, and loadData reads the new value.
        fragment.pageIndex++;
        fragment.loadData();
    }
}
