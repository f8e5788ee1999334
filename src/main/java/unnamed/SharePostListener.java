/*
 * Reports invite-sharing progress with toasts: one when sharing starts, and a success toast when
 * it completes with status 200.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InviteFriendFragment;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class SharePostListener implements SocializeListeners.SnsPostListener {
    final InviteFriendFragment fragment;

    public SharePostListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ToastUtils.show("开始分享");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, ShareResponse socializeEntity) {
        // Completion is handled only while the fragment's shared flag is set, and the flag is then
        // cleared. A non-200 code clears it without any toast.
        if (InviteFriendFragment.isShared(fragment)) {
            if (stCode == 200) {
                ToastUtils.show("分享成功");
            }
            InviteFriendFragment.setShared(fragment, false);
        }
    }
}
