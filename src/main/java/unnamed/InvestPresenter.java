/*
 * Presenter that starts an invest task for the current session's user with a given amount and
 * project, reporting through InvestCallback to a ProjectCallback view.
 */
package unnamed;

import android.content.Context;

import cn.peltanix.app.bean.ProjectBean;

public class InvestPresenter extends BasePresenter<ProjectCallback> {

    private Context context;

	public InvestPresenter(ProjectCallback view, Context context) {
		super(view);
        this.context = context;
	}

    /**
     * 投资标的
     * @param investMoney 投入金额
     * @param project 标的
     */
    public void invest(final String investMoney, final ProjectBean project) {
        // Passes the session user id, the amount and null as the third argument; InvestCallback
        // keeps project to hand back to the view.
        new InvestSucTask(context).load(UserSession.getUserId(), investMoney, null, new InvestCallback(this, project));
    }

    public void showLoading(String title) {
        ApiClient<ProjectBean> loading = new ApiClient<ProjectBean>(context,true);
    }
}
