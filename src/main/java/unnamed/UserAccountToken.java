/*
 * Gson type token for an ExecResult whose payload is a UserBean.
 */
package unnamed;

import cn.peltanix.app.bean.UserBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class UserAccountToken extends TypeToken<ExecResult<UserBean>> {

}
