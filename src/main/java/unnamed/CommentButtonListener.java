package unnamed;

import android.view.View;

class CommentButtonListener implements View.OnClickListener {
    final CommentListFragment owner;

    CommentButtonListener(CommentListFragment owner) {
        this.owner = owner;
    }

    /**
     * A logged-in user gets a comment dialog aimed at the list's commentId. Anyone else is sent to
     * login instead.
     */
    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            CommentDialog dialog = new CommentDialog(v.getContext());
            dialog.setTargetId(owner.commentId);
            dialog.show();
        } else {
            Navigator.startLogin(v.getContext(),true);
        }
    }
}
