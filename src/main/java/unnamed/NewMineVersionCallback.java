package unnamed;

import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.net.task.ExecResult;
import cn.peltanix.app.ui.fragment.NewMineFragment;

import com.luki.x.task.AsyncResult;

/**
 * Version check started from the mine page; showMessage is passed straight to UpdateChecker.
 */
public class NewMineVersionCallback extends UpdateChecker {
    final NewMineFragment fragment;

    public NewMineVersionCallback(NewMineFragment outer, boolean showMessage) {
        super(showMessage);
        this.fragment = outer;
    }

    /**
     * Left empty, so a required update adds no action from this page.
     */
    @Override
    public void onUpdateRequired() {
    }

    @Override
    public void onResult(Object result) {
        handleResult((AsyncResult) result);
    }

    @Override
    public void handleResult(AsyncResult<ExecResult<VersionBean>> result) {
        super.handleResult(result);
    }
}
