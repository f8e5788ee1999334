/*
 * Click handler that keeps a BaseFragment and calls its loadData on every tap; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.BaseFragment;

/**
 * Tapping the load-failed view loads the page again.
 */
public class ReloadClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    public ReloadClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
