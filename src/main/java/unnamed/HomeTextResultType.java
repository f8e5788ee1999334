package unnamed;

import cn.peltanix.app.bean.HomeTextInstructionBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

/**
 * Captures ExecResult<HomeTextInstructionBean> as a runtime Type for Gson parsing.
 */
final class HomeTextResultType extends TypeToken<ExecResult<HomeTextInstructionBean>>{}
