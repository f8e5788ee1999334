package unnamed;

import android.view.View;

/**
 * Attached to zanView by CommentListFragment.getHeaderViews.
 */
class ZanClickListener implements View.OnClickListener {
    final CommentListFragment owner;

    ZanClickListener(CommentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
