/*
 * Type token for a Gson-parsed ExecResult holding a plain String.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class PayWaitToken extends TypeToken<ExecResult<String>>{

}
