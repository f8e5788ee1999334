/*
 * UpdateChecker subclass for the settings page: results reach UpdateChecker's handling unchanged,
 * and the end-of-check hook does nothing.
 */
package unnamed;

import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.ui.fragment.SettingFragment;

import com.luki.x.task.AsyncResult;

/**
 * Version check started from the settings page; forceUpdate is passed straight to UpdateChecker.
 */
public class SettingVersionCallback extends UpdateChecker {
    final SettingFragment fragment;

    public SettingVersionCallback(SettingFragment outer, boolean forceUpdate) {
        super(forceUpdate);
        this.fragment = outer;
    }

    @Override
    public void onResult(Object result) {
        // Unchecked cast: a result that is not an AsyncResult throws ClassCastException, and its
        // generic contents are not checked here.
        handleResult((AsyncResult) result);
    }

    /**
     * Left empty: this page has nothing more to do once the check is over.
     */
    @Override
    public void onCheckFinished() {
    }

    @Override
    public void handleResult(AsyncResult<ExecResult<VersionBean>> result) {
        super.handleResult(result);
    }
}
