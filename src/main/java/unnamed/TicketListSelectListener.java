/*
 * Records tapped tickets on the TicketListFragment through its static setter; the confirm listener
 * reads the same value.
 */
package unnamed;

import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.ui.fragment.TicketListFragment;

public class TicketListSelectListener implements TicketSelectAdapter.OnTicketSelectListener {
    final TicketListFragment fragment;

    public TicketListSelectListener(TicketListFragment outer) {
        this.fragment = outer;
    }

    /**
     * Keeps the tapped ticket (null when it was tapped off) as the page's selection for confirm.
     */
    @Override
    public void onTicketSelected(TicketDetailBean bean) {
        // Each tap replaces the previous value; no list of picks is kept.
        TicketListFragment.setSelectedTicket(this.fragment, bean);
    }
}
