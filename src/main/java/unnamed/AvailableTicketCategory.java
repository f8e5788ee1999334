/*
 * A ticket list page that reports type 1 and shows its own image when the list is empty.
 */
package unnamed;

import cn.peltanix.app.R;

@Tag(value = "待使用")
public class AvailableTicketCategory extends MineTicketListFragment{
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getEmptyImageRes() {
        return R.drawable.ticket_emty_available;
    }
}
