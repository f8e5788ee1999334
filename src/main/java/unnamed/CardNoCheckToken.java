/*
 * Gson type token for an ExecResult whose payload is a String.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class CardNoCheckToken extends TypeToken<ExecResult<String>> {

}
