/*
 * Gson type token for deserializing into ExecResult<Messageinfo>.
 */
package unnamed;

import cn.peltanix.app.bean.Messageinfo;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class MessageInfoResultType extends TypeToken<ExecResult<Messageinfo>>{}
