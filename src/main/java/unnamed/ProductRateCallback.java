/*
 * Passes a rate-line bean to onRateLineLoaded on success; on failure it runs the base error
 * handling and shows the reason through onMessage.
 */
package unnamed;

import cn.peltanix.app.bean.ProductRateLineBean;

class ProductRateCallback extends ApiClient.AsyncCallback<ProductRateLineBean> {

	final HomePresenter presenter;

	ProductRateCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

    @Override
    public void onSuccess(ProductRateLineBean data) {
        presenter.view.onRateLineLoaded(data);
    }

    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
        presenter.view.onMessage(reason);
    }

}
