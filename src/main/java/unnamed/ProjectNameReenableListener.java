package unnamed;

import cn.peltanix.app.ui.fragment.InvestFragment;

public class ProjectNameReenableListener implements DialogListeners.DismissListener {
    final InvestFragment fragment;

    public ProjectNameReenableListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismissing the dialog has no effect on the fragment.
     */
    @Override
    public void onDismiss() {
    }
}
