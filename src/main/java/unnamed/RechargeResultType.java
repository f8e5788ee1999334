/*
 * Gson type token for ExecResult<InvestResultBean>, the same payload type InvestResultType
 * captures.
 */
package unnamed;

import cn.peltanix.app.bean.InvestResultBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class RechargeResultType extends TypeToken<ExecResult<InvestResultBean>>{}
