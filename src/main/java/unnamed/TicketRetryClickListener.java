package unnamed;

import android.view.View;

/**
 * Retries a failed load by starting a list refresh.
 */
class TicketRetryClickListener implements View.OnClickListener {
    final TicketListFragment2 owner;

    TicketRetryClickListener(TicketListFragment2 ticketListFragment2) {
        owner = ticketListFragment2;
    }

    public void onClick(View v) {
        owner.listView.startRefresh();
    }
}
