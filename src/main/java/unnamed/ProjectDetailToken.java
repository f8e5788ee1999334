/*
 * Gson type token for an ExecResult wrapping a single ProjectBean.
 */
package unnamed;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class ProjectDetailToken extends TypeToken<ExecResult<ProjectBean>>{

}
