package unnamed;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Same captured type as BankListResultType: an ExecResult list of BankBean.
 */
final class BankListResultTypeTwo extends TypeToken<ExecResult<ArrayList<BankResultBean.BankBean>>>{}
