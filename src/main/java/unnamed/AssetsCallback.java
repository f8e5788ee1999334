/*
 * Routes an AssetsBean request's outcome to the home presenter's view: the bean on success, or the
 * error reason and then a null bean on failure.
 */
package unnamed;

import cn.peltanix.app.bean.AssetsBean;

class AssetsCallback extends ApiClient.AsyncCallback<AssetsBean> {

    final HomePresenter presenter;

	AssetsCallback(HomePresenter presenter) {
        this.presenter = presenter;
	}

    @Override
    public void onSuccess(AssetsBean assets) {
        presenter.view.onAssetsLoaded(assets);
    }

    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
        presenter.view.onMessage(reason);
        // The view gets onAssetsLoaded on both paths; null marks the failure case.
        presenter.view.onAssetsLoaded(null);
    }

}
