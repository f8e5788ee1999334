package unnamed;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

/**
 * Captures ExecResult<BankBean> for Gson: one bank card.
 */
final class BankCardToken extends TypeToken<ExecResult<BankResultBean.BankBean>>{}
