package unnamed;

import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.ui.fragment.TicketListFragment;

public class TicketListDetailListener implements TicketSelectAdapter.OnTicketSelectListener {
    final TicketListFragment fragment;

    public TicketListDetailListener(TicketListFragment outer) {
        this.fragment = outer;
    }

    /**
     * Forwards a loaded ticket detail to the fragment for display.
     */
    @Override
    public void onTicketSelected(TicketDetailBean bean) {
        TicketListFragment.showTicketDetail(this.fragment, bean);
    }
}
