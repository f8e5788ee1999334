/*
 * Handles the confirm choice of an invest-screen message dialog. It goes back and dismisses the
 * dialog, as cancel does, then opens customer service using the fragment's activity context.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class InvestConfirmClickListener implements View.OnClickListener {
    final InvestFragment fragment;
    final MessageDialog dialog;

    public InvestConfirmClickListener(InvestFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
        dialog.dismiss();
        Navigator.openCustomerService(InvestFragment.getActivityContext(fragment));
    }
}
