/*
 * Forwards a banner list to the presenter view's onBannersLoaded; on failure it runs the base
 * error handling and then calls onMessage.
 */
package unnamed;

import cn.peltanix.app.bean.BannerBean;

import java.util.List;

class BannerCallback extends ApiClient.AsyncCallback<List<BannerBean>> {

	final HomePresenter presenter;

	BannerCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(List<BannerBean> list) {
        presenter.view.onBannersLoaded(list);
	}

    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
        // The view gets null here rather than the reason string.
        presenter.view.onMessage(null);
    }

}
