/*
 * Preserves the generic type ExecResult of ArrayList of InvestLogBean so Gson can parse it.
 */
package unnamed;

import cn.peltanix.app.bean.InvestLogBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class InvestLogListToken extends TypeToken<ExecResult<ArrayList<InvestLogBean>>> {

}
