/*
 * Ticket list tab that fixes the list type to 3 and picks its own empty-state drawable.
 */
package unnamed;

import cn.peltanix.app.R;

/**
 * Ticket list tab for type 3, shown with its own empty-state image.
 */
@Tag(value = "已废弃")
public class AbandonedTicketCategory extends MineTicketListFragment {

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public int getEmptyImageRes() {
		return R.drawable.ticket_emty_abandon;
	}
}
