/*
 * Click handler that reloads a MineTicketListFragment by starting a refresh of its list view.
 */
package unnamed;

import android.view.View;

class TicketRetryClickListener implements View.OnClickListener {
    final MineTicketListFragment owner;

    TicketRetryClickListener(MineTicketListFragment fragment) {
        owner = fragment;
    }

    public void onClick(View v) {
        owner.listView.startRefresh();
    }
}
