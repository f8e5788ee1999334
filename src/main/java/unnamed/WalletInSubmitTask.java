/*
 * Runnable that forwards the wallet fragment to its next step with the transfer type and status 7
 * as arguments, then disables back on the fragment and leaves the current screen.
 */
package unnamed;

import android.os.Bundle;

import cn.peltanix.app.BaseFragment;
import cn.peltanix.app.ui.fragment.WalletInOutFragment;

public class WalletInSubmitTask implements Runnable {
    final WalletInOutFragment fragment;

    public WalletInSubmitTask(WalletInOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putInt("_TYPE", WalletInOutFragment.getType(fragment));
        args.putInt("_STATUS", 7);
        WalletInOutFragment.forwardStep(fragment, BaseFragment.NO_REQUEST_CODE, args);
        WalletInOutFragment.setBackDisabled(fragment, true);
        fragment.goBack();
    }
}
