/*
 * Passes the invitation bean to the presenter view on success; on failure it runs the base error
 * handling and then calls onInvitationLoaded with null, so the view hears back either way.
 */
package unnamed;

import cn.peltanix.app.bean.InvitationBean;

class InvitationCallback extends ApiClient.AsyncCallback<InvitationBean> {

	final HomePresenter presenter;

	InvitationCallback(HomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(InvitationBean data) {
		presenter.view.onInvitationLoaded(data);
	}

    @Override
    public void onError(int errcode, String reason) {
        super.onError(errcode, reason);
        presenter.view.onInvitationLoaded(null);
    }
}
