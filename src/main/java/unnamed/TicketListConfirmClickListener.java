/*
 * Confirm-button handler for the ticket list.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.TicketListFragment;

public class TicketListConfirmClickListener implements View.OnClickListener {
    final TicketListFragment fragment;

    public TicketListConfirmClickListener(TicketListFragment outer) {
        this.fragment = outer;
    }

    /**
     * Hands the fragment's current selection back through returnSelection.
     */
    @Override
    public void onClick(View v) {
        // The selection may be null when the user tapped a ticket off, and that null is passed on
        // as is.
        this.fragment.returnSelection(TicketListFragment.getSelectedTicket(this.fragment));
    }
}
