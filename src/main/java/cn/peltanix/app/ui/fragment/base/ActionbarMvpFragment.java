/*
 * Base for action-bar fragments backed by a presenter: the subclass's createPresenter runs once
 * the view exists, and the presenter is detached when the view is destroyed, so it is null before
 * onViewCreated.
 */
package cn.peltanix.app.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import cn.peltanix.app.BaseActionbarFragment;

import unnamed.BasePresenter;

/**
 * 带有 Actionbar 的 Mvp Fragment
 */
public abstract class ActionbarMvpFragment<P extends BasePresenter> extends BaseActionbarFragment {
    protected P presenter;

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
        }
    }

    protected abstract P createPresenter();
}
