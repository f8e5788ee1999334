/*
 * On a successful account-info request, passes the returned bean to UserSession.saveAccountInfo
 * and does nothing else with the result.
 */
package unnamed;

import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.ui.StartActivity;

public class AccountInfoCallback extends ApiClient.AsyncCallback<AccountInfoBean> {
    public AccountInfoCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountInfoBean result) {
        UserSession.saveAccountInfo(result);
    }

    final StartActivity activity;
}
