/*
 * Gson type token for deserializing a response into ExecResult<AppConfigBean>.
 */
package unnamed;

import cn.peltanix.app.bean.AppConfigBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class AppConfigResultType extends TypeToken<ExecResult<AppConfigBean>>{}
