package unnamed;

import android.content.DialogInterface;
import android.view.View;

class CommentButtonListener implements View.OnClickListener {
    final CommentListFragment owner;

    CommentButtonListener(CommentListFragment owner) {
        this.owner = owner;
    }

    /**
     * A logged-in user gets a comment dialog aimed at the list's commentId; when it closes the list
     * loads again. Anyone else is sent to login instead.
     */
    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn()) {
            CommentDialog dialog = new CommentDialog(v.getContext());
            dialog.setTargetId(owner.commentId);
            // once the comment is sent the dialog closes and the list shows it
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    owner.listView.refresh();
                }
            });
            dialog.show();
        } else {
            Navigator.startLogin(v.getContext(),true);
        }
    }
}
