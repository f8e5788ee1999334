/*
 * Stores the invite text info on the invite fragment when it arrives. On failure it runs the base
 * error handling, then shows a short toast asking the user to refresh the screen.
 */
package unnamed;

import android.widget.Toast;

import cn.peltanix.app.bean.InviteTextInfoBean;
import cn.peltanix.app.ui.fragment.InviteFriendFragment;

public class InviteTextCallback extends ApiClient.AsyncCallback<InviteTextInfoBean> {
    final InviteFriendFragment fragment;

    public InviteTextCallback(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(InviteTextInfoBean data) {
        InviteFriendFragment.setInviteText(fragment, data);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        Toast.makeText(InviteFriendFragment.getFragmentContext(fragment), "获取邀请信息失败,请刷新界面", Toast.LENGTH_SHORT).show();
    }
}
