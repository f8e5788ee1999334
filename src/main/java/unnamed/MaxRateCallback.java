/*
 * Passes a successful MaxRateBean result to the presenter view's onMaxRateLoaded.
 */
package unnamed;

import cn.peltanix.app.bean.MaxRateBean;

import cn.peltanix.app.net.task.ExecResult;

import com.luki.x.task.AsyncResult;

class MaxRateCallback extends ApiClient.AsyncCallback<MaxRateBean> {

	final HomePresenter presenter;

	MaxRateCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(MaxRateBean data) {
		presenter.view.onMaxRateLoaded(data);
	}

    /**
     * Pure pass-through to the inherited AsyncCallback result handling.
     */
    @Override
    public void handleResult(AsyncResult<ExecResult<MaxRateBean>> ret) {
        super.handleResult(ret);
    }

    /**
     * Unlike AssetsCallback, a failure here sends nothing to the view after the base handling.
     */
    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
    }
}
