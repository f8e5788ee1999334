package unnamed;

import android.view.View;

import cn.peltanix.app.bean.CommentCountBean;

/**
 * Attached to zanView by CommentListFragment.getFooterViews.
 */
class ZanClickListener implements View.OnClickListener {
    final CommentListFragment owner;

    ZanClickListener(CommentListFragment owner) {
        this.owner = owner;
    }

    private ApiClient<CommentCountBean> client;

    /**
     * A logged-in user's like is sent and the counts it answers are shown. Anyone else is sent to
     * login instead.
     */
    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            if (client == null) {
                client = new ApiClient<CommentCountBean>(v.getContext());
            }
            ApiRequests.zan(client, owner.commentId, owner.countCallback);
        } else {
            Navigator.startLogin(v.getContext(), true);
        }
    }
}
