/*
 * Sends the text from CommentDialog as a comment on the dialog's target id when the send button is
 * tapped.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import cn.peltanix.app.bean.StatisticBean;

class SendClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    SendClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only input counts as empty: it shows a prompt toast and nothing is sent.
        if (TextUtils.isEmpty(dialog.contentView.getText().toString().trim())) {
            ToastUtils.show("请输入评论内容");
        } else {
            StatisticBean.onEvent("72", "1", dialog.targetId);
            // The same trimmed text is sent. The dialog closes only in onSuccess, so the typed
            // comment stays in place if no success arrives.
            ApiRequests.sendComment(dialog.client, dialog.targetId, dialog.contentView.getText().toString().trim(),
                    new ApiClient.AsyncCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            dialog.dismiss();
                        }
                    });
        }
    }
}
