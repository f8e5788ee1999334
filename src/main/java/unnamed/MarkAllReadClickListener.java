/*
 * On a click, finds the pager's current page in the fragment's tab adapter and, if that page's
 * adapter is a MessageListFragment, asks it to mark all its messages read.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.peltanix.app.ui.fragment.base.StoneListFragment;
import cn.peltanix.app.ui.fragment.personal.MessageFragment;

/**
 * "Mark all read" in the message centre's action bar: marks every message of the page on show
 * read, personal (type 0) on the first page, system (type 1) on the second.
 */
public class MarkAllReadClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public MarkAllReadClickListener(MessageFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onClick(View v) {
        // Without a tab adapter there are no pages to look up, so the click is dropped.
        if (MessageFragment.getTabAdapter(fragment) == null) {
            return;
        }
        int index = MessageFragment.getViewPager(fragment).getCurrentItem();
        // The pager index is also the index into the adapter's fragment list, so both must keep
        // the same order.
        Fragment page = MessageFragment.getTabAdapter(fragment).fragments.get(index);
        // Pages of any other kind are skipped without a message.
        if (page instanceof StoneListFragment
                && ((StoneListFragment) page).adapter instanceof MessageListFragment) {
            ((MessageListFragment) ((StoneListFragment) page).adapter).markAllRead(index == 0 ? 0 : 1);
        }
    }
}
