package unnamed;

import cn.peltanix.app.bean.ProjectCategoryBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

//项目分类列表
final class ProjectCategoryListToken extends TypeToken<ExecResult<ArrayList<ProjectCategoryBean>>> {

}
