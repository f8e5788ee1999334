/*
 * Callback contract for project data: the loaded project, the updated project, an asynchronous
 * integer result and a count.
 */
package unnamed;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.net.task.ExecResult;

import com.luki.x.task.AsyncResult;

public interface ProjectCallback {
    void onProjectLoaded(ProjectBean projectBean);

    void onResult(AsyncResult<ExecResult<Integer>> result);

    void onCount(Integer number);

    void onProjectUpdated(ProjectBean projectBean);
}
