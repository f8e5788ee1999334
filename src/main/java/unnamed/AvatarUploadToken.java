/*
 * Captures ExecResult<String> as a Gson type token for a string-payload response.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class AvatarUploadToken extends TypeToken<ExecResult<String>>{}
