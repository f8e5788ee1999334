/*
 * Confirm dialog for a wallet transfer out: confirm sends the withdraw request with the fragment's
 * money and bank id, cancel moves to the project tab and leaves, and a tap outside re-enables
 * submit.
 */
package unnamed;

import android.content.Context;

import cn.peltanix.app.StoneApp;
import cn.peltanix.app.ui.MainActivity;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class WalletInOutConfirmDialog extends GetOutDialog {
    final WalletInOutFragment fragment;

    public WalletInOutConfirmDialog(WalletInOutFragment fragment, Context context, int defStyle) {
        super(context, defStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onOutsideClick() {
        WalletInOutFragment.getSubmitButton(fragment).setEnabled(true);
    }

    @Override
    protected void onCancel() {
        MainActivity ma = (MainActivity) StoneApp.findActivity(MainActivity.class.getSimpleName());
        if (ma != null) {
            // The project tab is selected only if the main activity is still registered with StoneApp.
            ma.selectTab(MainActivity.TAB_PROJECT);
        }
        dismiss();
        fragment.goBack();
    }

    @Override
    protected void onConfirm() {
        ApiRequests.withdraw(WalletInOutFragment.getStringLoader(fragment), WalletInOutFragment.getMoney(fragment), WalletInOutFragment.getBankId(fragment), new DialogSmsCallback(this));
        // The dialog closes right after the request is sent; DialogSmsCallback handles the reply
        // and re-enables the submit button.
        dismiss();
    }
}
