/*
 * Retry handler for a fragment's failed load: it calls onLoadData, then hides the failure view and
 * shows the loading container.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.BaseFragment;

public class RetryLoadClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    public RetryLoadClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onLoadData();
        // Both views come from static accessors on BaseFragment.
        BaseFragment.getLoadingFailedView(this.fragment).setVisibility(View.GONE);
        BaseFragment.getLoadingContainer(this.fragment).setVisibility(View.VISIBLE);
    }
}
