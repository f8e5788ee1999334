/*
 * Click handler that opens the bank-limit page through Navigator from TicketFragment's context.
 * TicketListBankLimitClickListener opens the same address.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.TicketFragment;

public class TicketBankLimitClickListener implements View.OnClickListener {
    final TicketFragment fragment;

    public TicketBankLimitClickListener(TicketFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(TicketFragment.getFragmentContext(this.fragment), "https://h5.lender.example/banklimit.html");
    }
}
