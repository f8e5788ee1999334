/*
 * Click handler for one message tab that turns the pager to the page index it was built with.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.personal.MessageFragment;

public class MessageTabClickListener implements View.OnClickListener {
    final MessageFragment fragment;
    /**
     * The pager position this tab stands for.
     */
    final int index;

    public MessageTabClickListener(MessageFragment outer, int index) {
        this.fragment = outer;
        this.index = index;
    }

    /**
     * Moves the pager to the tab's page; the page-change listener updates the tabs.
     */
    @Override
    public void onClick(View v) {
        MessageFragment.getViewPager(fragment).setCurrentItem(index);
    }
}
