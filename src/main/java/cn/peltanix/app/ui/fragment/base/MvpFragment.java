/*
 * Same presenter lifecycle as the action-bar variant but without an action bar: when the view is
 * destroyed the presenter is detached and its pending work is cancelled as well.
 */
package cn.peltanix.app.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import cn.peltanix.app.BaseFragment;

import unnamed.BasePresenter;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    public P presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.clearView();
            presenter.cancelPendingWork();
        }
    }

    public abstract P createPresenter();
}
