/*
 * Invest-task callback that reports with the ProjectBean captured at construction, not with the
 * task's result: success calls onProjectLoaded, failure calls onProjectUpdated.
 */
package unnamed;

import cn.peltanix.app.bean.InvestSucInfoBean;
import cn.peltanix.app.bean.ProjectBean;

class InvestCallback implements DataLoader.LoadCallback<InvestSucInfoBean> {

	final InvestPresenter presenter;
    final ProjectBean project;

	InvestCallback(InvestPresenter presenter, ProjectBean project) {
		this.presenter = presenter;
        this.project = project;
	}

	@Override
	public void onSuccess(InvestSucInfoBean result) {
		// The InvestSucInfoBean result is not passed on; the view gets the captured project.
		presenter.view.onProjectLoaded(project);
	}

	@Override
	public void onError() {
		presenter.view.onProjectUpdated(project);
	}

}
