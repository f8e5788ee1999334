/*
 * Plain holder that gives a callback a final reference to the InvestFragment it updates.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

/**
 * Holds the invest form a callback reports to.
 */
public class InvestFragmentHolder {
    public final InvestFragment fragment;

    public InvestFragmentHolder(InvestFragment fragment) {
        this.fragment = fragment;
    }
}
