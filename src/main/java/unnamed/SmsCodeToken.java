/*
 * Gson type token for an ExecResult<String> response.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class SmsCodeToken extends TypeToken<ExecResult<String>>{}
