/*
 * Handles the cancel choice of an invest-screen message dialog. The fragment goes back first, then
 * the dialog is dismissed, and nothing else happens.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class InvestCancelClickListener implements View.OnClickListener {
    final InvestFragment fragment;
    final MessageDialog dialog;

    public InvestCancelClickListener(InvestFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
        dialog.dismiss();
    }
}
