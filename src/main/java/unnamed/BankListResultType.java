/*
 * Gson type token for ExecResult wrapping an ArrayList of BankResultBean.BankBean, keeping both
 * nested generic levels.
 */
package unnamed;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BankListResultType extends TypeToken<ExecResult<ArrayList<BankResultBean.BankBean>>>{}
