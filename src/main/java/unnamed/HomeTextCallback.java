/*
 * Forwards a successful home text instruction result to the presenter view's onInstructionLoaded;
 * errors use only the inherited AsyncCallback handling.
 */
package unnamed;

import cn.peltanix.app.bean.HomeTextInstructionBean;

class HomeTextCallback extends ApiClient.AsyncCallback<HomeTextInstructionBean> {

	final HomePresenter presenter;

	HomeTextCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(HomeTextInstructionBean homeTextInstructionBean) {
		presenter.view.onInstructionLoaded(homeTextInstructionBean);
	}


}
