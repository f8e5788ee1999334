/*
 * Re-enable callback for the invest page's project name: it keeps a reference to the
 * InvestFragment, but its callback reacts to nothing.
 */
package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class ProjectNameReenableListener implements ViewListeners.ReenableListener {
    final InvestFragment fragment;

    public ProjectNameReenableListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The project name taking taps again has no effect on the fragment.
     */
    @Override
    public void onReenabled() {
    }
}
