/*
 * Type token giving Gson the generic type ExecResult<String>.
 */
package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class LogoutToken extends TypeToken<ExecResult<String>> {
	
}
