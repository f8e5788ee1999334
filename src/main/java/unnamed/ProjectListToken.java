/*
 * Keeps ExecResult of ArrayList of ProjectBean at runtime so Gson builds a typed list.
 */
package unnamed;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ProjectListToken extends TypeToken<ExecResult<ArrayList<ProjectBean>>> {

}
