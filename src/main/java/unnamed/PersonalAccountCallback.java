/*
 * On success the account info goes to the session, then through PersonalFragment.setAccountInfo
 * into the header binding, and the avatar is loaded when non-empty. On error the base reports it.
 * Both paths stop the list's refresh.
 */
package unnamed;

import android.text.TextUtils;

import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.ui.fragment.personal.PersonalFragment;

/**
 * Account info of the personal centre: saved in the session, bound to the header, the avatar shown.
 */
public class PersonalAccountCallback extends ApiClient.AsyncCallback<AccountInfoBean> {
    final PersonalFragment fragment;

    public PersonalAccountCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AccountInfoBean result) {
        UserSession.saveAccountInfo(result);
        PersonalFragment.getHeaderBinding(fragment).setAccountInfo(PersonalFragment.setAccountInfo(fragment, result));
        if (!TextUtils.isEmpty(result.avatar)) {
            PersonalFragment.getAvatarView(fragment).setImage(result.avatar);
        }
        // Stopped on both paths, so the list never stays refreshing after an answer.
        PersonalFragment.getListView(fragment).stopRefresh();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        PersonalFragment.getListView(fragment).stopRefresh();
    }
}
