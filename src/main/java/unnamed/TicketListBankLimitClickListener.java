/*
 * Click handler that opens the bank-limit page through Navigator from TicketListFragment's
 * context. It is the same page TicketBankLimitClickListener opens from TicketFragment.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.TicketListFragment;

public class TicketListBankLimitClickListener implements View.OnClickListener {
    final TicketListFragment fragment;

    public TicketListBankLimitClickListener(TicketListFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(TicketListFragment.getFragmentContext(this.fragment), "https://h5.lender.example/banklimit.html");
    }
}
