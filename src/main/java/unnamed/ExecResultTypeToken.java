/*
 * A Gson type token for ExecResult<String>. Subclassing keeps the String type argument available
 * at runtime.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

class ExecResultTypeToken extends TypeToken<ExecResult<String>> {
    final ResultParser owner;

    ExecResultTypeToken(ResultParser owner) {
        this.owner = owner;
    }
}
