/*
 * Receives the account-info response for NewMineFragment. On success it stores the bean in
 * UserSession and then refreshes the avatar and phone views from the session.
 */
package unnamed;

import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.ui.fragment.NewMineFragment;

import com.luki.x.task.AsyncResult;

public class NewMineAccountCallback extends ApiClient.AsyncCallback {
    final NewMineFragment fragment;

    public NewMineAccountCallback(NewMineFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onSuccess(Object o) {
        updateAccount((AccountInfoBean) o);
    }

    @Override
    public void onResult(Object result) {
        handleResult((AsyncResult) result);
    }

    public void updateAccount(AccountInfoBean bean) {
        // Saved before the two reads below, which take their values from UserSession rather than
        // from bean.
        UserSession.saveAccountInfo(bean);

        NewMineFragment.getAvatarImage(this.fragment).setImageURL(UserSession.getAvatarUrl());
        NewMineFragment.getPhoneText(this.fragment).setText(ToastUtils.formatName(UserSession.getUserName()));
    }

    @Override
    public void handleResult(AsyncResult result) {
        super.handleResult(result);
    }
}
