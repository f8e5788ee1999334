/*
 * Passes a successful LoyalBean result to the presenter view's onLoyalLoaded.
 */
package unnamed;

import cn.peltanix.app.bean.LoyalBean;

import cn.peltanix.app.net.task.ExecResult;

import com.luki.x.task.AsyncResult;

class LoyalCallback extends ApiClient.AsyncCallback<LoyalBean> {

	final HomePresenter presenter;

	LoyalCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(LoyalBean data) {
		presenter.view.onLoyalLoaded(data);
	}

    /**
     * Calls only super, so result handling stays exactly the inherited behaviour.
     */
    @Override
    public void handleResult(AsyncResult<ExecResult<LoyalBean>> ret) {
        super.handleResult(ret);
    }

    /**
     * After the base error handling nothing reaches the view, so a failure produces no view
     * callback.
     */
    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
    }
}
