/*
 * Ticket list page for type 2 that shows its own image when empty.
 */
package unnamed;

import cn.peltanix.app.R;

@Tag(value = "已使用")
public class UsedTicketCategory extends MineTicketListFragment{
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.ticket_emty_used;
    }
}
