/*
 * Receives share results for ShareDialog. It shows a toast when a share starts and, on completion,
 * acts only while the dialog's shared flag is raised.
 */
package unnamed;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {
    final ShareDialog dialog;

    ShareListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        ToastUtils.show("开始分享");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, ShareResponse response) {
        if (dialog.shared) {
            // Only code 200 counts as success; any other code just clears shared without a
            // message.
            if (eCode == 200) {
                // In mode 4 with a logged-in session, success goes to the dialog's ShareCallback
                // instead of the success toast, and the method returns before shared is cleared.
                if (dialog.mode == 4 && UserSession.getToken() != null) {
                    if (dialog.callback != null) {
                        dialog.callback.onShare();
                    }
                    return;
                }
                // In mode 6 (a share the web page asked for) a successful share reports 2 to the JS callback.
                if (dialog.mode == 6 && dialog.jsCallback != null) {
                    dialog.jsCallback.onAction(2);
                }
                ToastUtils.show("分享成功");
            }
            dialog.shared = false;
        }
    }
}
