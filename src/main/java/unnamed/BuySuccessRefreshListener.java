/*
 * On pull-to-refresh, repeats the invest call through the fragment's presenter, passing the
 * fragment's stored data extra and project. Load-more does nothing.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.BuySuccessFragment;
import cn.peltanix.app.view.XListView;

public class BuySuccessRefreshListener implements XListView.ListViewListener {
    final BuySuccessFragment fragment;

    public BuySuccessRefreshListener(BuySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((InvestPresenter) BuySuccessFragment.getPresenter(fragment)).invest(BuySuccessFragment.getDataExtra(fragment),
                BuySuccessFragment.getProject(fragment));
    }

    @Override
    public void onLoadMore() {

    }
}
