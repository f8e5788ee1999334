/*
 * Gson type token capturing ExecResult<String> so a response with a string payload can be
 * deserialized.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class AbleAmountToken extends TypeToken<ExecResult<String>>{}
