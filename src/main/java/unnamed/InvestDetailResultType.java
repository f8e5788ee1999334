package unnamed;

import cn.peltanix.app.bean.InvestDetailBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

/**
 * Captures ExecResult<InvestDetailBean> as a runtime Type for Gson parsing.
 */
final class InvestDetailResultType extends TypeToken<ExecResult<InvestDetailBean>> {

}
