/*
 * Async callback for the home page's bank list that hands the loaded list unchanged to the
 * presenter's view through onBanksLoaded.
 */
package unnamed;

import cn.peltanix.app.bean.BankResultBean;

import java.util.List;

/**
 * Failures use the inherited onError only; onBanksLoaded fires just on success.
 */
class HomeBankListCallback extends ApiClient.AsyncCallback<List<BankResultBean.BankBean>> {

	final HomePresenter presenter;

	HomeBankListCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(List<BankResultBean.BankBean> bankList) {
        presenter.view.onBanksLoaded(bankList);
	}
}
