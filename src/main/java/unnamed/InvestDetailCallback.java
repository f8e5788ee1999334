/*
 * Receives the invest detail response, stores it on the fragment, redraws the fragment's views and
 * hands the data to the list adapter; onFinish ends the refresh state and hides loading.
 */
package unnamed;

import cn.peltanix.app.bean.InvestDetailBean;
import cn.peltanix.app.ui.fragment.personal.InvestDetailFragment;

import com.luki.x.task.AsyncResult;

public class InvestDetailCallback extends ApiClient.AsyncCallback<InvestDetailBean> {
    final InvestDetailFragment fragment;

    public InvestDetailCallback(InvestDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(InvestDetailBean data) {
        showInvestDetail(data);
    }

    public void showInvestDetail(InvestDetailBean data) {
        InvestDetailFragment.setDetail(fragment, data);
        InvestDetailFragment.refreshViews(fragment);
        InvestDetailFragment.getAdapter(fragment).setData(data);
    }

    @Override
    public void onFinish(AsyncResult result) {
        super.onFinish(result);
        // These steps run in onFinish rather than only in onSuccess, so the list's refresh state
        // and the loading view are cleared when the request ends.
        InvestDetailFragment.getListView(fragment).stopRefresh();
        fragment.hideLoading();
    }
}
