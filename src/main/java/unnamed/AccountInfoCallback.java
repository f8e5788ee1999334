package unnamed;

import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.ui.StartActivity;

public class AccountInfoCallback extends ApiClient.AsyncCallback<AccountInfoBean> {
    public AccountInfoCallback(StartActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(AccountInfoBean result) {
        UserSession.saveAccountInfo(result);
    }

    final StartActivity activity;
}
