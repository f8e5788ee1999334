/*
 * Gson type token for ExecResult<InvestResultBean> responses.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class InvestResultType extends TypeToken<ExecResult<InvestResultBean>>{}
