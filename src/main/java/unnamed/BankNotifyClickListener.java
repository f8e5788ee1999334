/*
 * Click handler that builds a new BankSupportDialog on the fragment's context at every tap and
 * shows it; no dialog is kept between taps.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.ui.fragment.personal.ModifyBankInfoFragment;

/**
 * The note on the bank info page opens the list of supported banks and their limits.
 */
public class BankNotifyClickListener implements View.OnClickListener {
    final ModifyBankInfoFragment fragment;

    public BankNotifyClickListener(ModifyBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new BankSupportDialog(fragment.context).show();
    }
}
