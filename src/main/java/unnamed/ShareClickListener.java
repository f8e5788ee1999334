/*
 * Opens a share dialog for the comment list's item, passing the item's id as text and the list's
 * title as the share text.
 */
package unnamed;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final CommentListFragment owner;

    ShareClickListener(CommentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ShareDialog shareDialog = new ShareDialog(v.getContext(), 3);
        shareDialog.setContentId(""+ owner.commentId);
        shareDialog.setShareText(owner.title);
        shareDialog.show();
    }
}
