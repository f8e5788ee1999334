/*
 * Loads the project for the invest screen and decides whether it can be bought. A status above 2,
 * or a server time before the start time, sends the user back with a toast. Otherwise the project
 * is bound, and tickets are loaded for a logged-in user.
 */
package unnamed;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.ui.fragment.InvestFragment;

public class ProjectLoadCallback extends ApiClient.AsyncCallback<ProjectBean> {
    final InvestFragment fragment;

    public ProjectLoadCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Counts reloads started by this instance. It is not reset on success.
     */
    private int retryCount;

    @Override
    public void onSuccess(ProjectBean data) {
        InvestFragment.setProject(fragment, data);
        if (InvestFragment.getProject(fragment).status > 2) {
            fragment.showToast("已售罄");
            fragment.goBack();
        } else if (InvestFragment.getProject(fragment).currentSystemTime < InvestFragment.getProject(fragment).startTime) {
            fragment.showToast("该产品还未开售");
            fragment.goBack();
        } else {
            InvestFragment.bindProject(fragment);
            if (UserSession.isLoggedIn()) {
                InvestFragment.loadTickets(fragment);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // With retryCount at 0, 1 or 2, the counter rises and loadProject runs again. At 3 the
        // failure toast shows and the fragment goes back.
        if (retryCount < 3) {
            retryCount++;
            InvestFragment.loadProject(fragment);
        } else {
            fragment.showToast("获取产品详情失败");
            fragment.goBack();
        }
    }
}
