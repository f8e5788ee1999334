/*
 * Re-enables the invest submit button when the pay handler reports that its flow closed, so the
 * user can submit again.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class InvestEnableCallback implements PayHandler.CloseListener {
    final InvestFragment fragment;

    public InvestEnableCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        InvestFragment.getSubmitButton(fragment).setEnabled(true);
    }
}
