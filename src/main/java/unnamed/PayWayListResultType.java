package unnamed;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ExecResult<ArrayList<BankBean>> for getPayWayList: the bank cards a payment method
 * supports.
 */
final class PayWayListResultType extends TypeToken<ExecResult<ArrayList<BankResultBean.BankBean>>>{}
