/*
 * Click handler for one tab header. It moves TicketFragment's ViewPager to the page index fixed at
 * construction, and the pager's page-change listener handles highlighting and the cursor.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.TicketFragment;

public class TicketTabClickListener implements View.OnClickListener {
    final TicketFragment fragment;
    final int index;

    public TicketTabClickListener(TicketFragment outer, int index) {
        this.fragment = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        TicketFragment.getViewPager(this.fragment).setCurrentItem(this.index);
    }
}
