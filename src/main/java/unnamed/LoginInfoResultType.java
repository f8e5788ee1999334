/*
 * Gson type token capturing ExecResult<LoginInfoBean> for deserialization.
 */
package unnamed;

import cn.peltanix.app.bean.LoginInfoBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class LoginInfoResultType extends TypeToken<ExecResult<LoginInfoBean>>{}
