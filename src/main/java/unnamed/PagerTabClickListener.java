/*
 * Switches the pager to the page whose index is stored as the clicked view's Integer tag; a
 * missing or non-Integer tag makes the cast or the unboxing throw.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.base.StonePagerFragment;

public class PagerTabClickListener implements View.OnClickListener {
    final StonePagerFragment fragment;

    public PagerTabClickListener(StonePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StonePagerFragment.getViewPager(fragment).setCurrentItem((Integer) v.getTag());
    }
}
