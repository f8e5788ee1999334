package unnamed;

import cn.peltanix.app.bean.InvestListBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the element type so list entries parse as InvestListBean.
 */
final class InvestListResultType extends TypeToken<ExecResult<ArrayList<InvestListBean>>> {

}
