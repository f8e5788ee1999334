/*
 * Feeds the version-check result to UpdateChecker's handling unchanged, adding only an empty
 * finish hook and a reference to the fragment.
 */
package unnamed;

import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.ui.fragment.NewMineFragment;

import com.luki.x.task.AsyncResult;

/**
 * Version check started from the mine page; forceUpdate is passed straight to UpdateChecker.
 */
public class NewMineVersionCallback extends UpdateChecker {
    final NewMineFragment fragment;

    public NewMineVersionCallback(NewMineFragment outer, boolean forceUpdate) {
        super(forceUpdate);
        this.fragment = outer;
    }

    /**
     * Left empty: this page has nothing more to do once the check is over.
     */
    @Override
    public void onCheckFinished() {
    }

    @Override
    public void onResult(Object result) {
        // The untyped result from the task framework is cast to AsyncResult; any other type throws
        // ClassCastException here.
        handleResult((AsyncResult) result);
    }

    @Override
    public void handleResult(AsyncResult<ExecResult<VersionBean>> result) {
        super.handleResult(result);
    }
}
