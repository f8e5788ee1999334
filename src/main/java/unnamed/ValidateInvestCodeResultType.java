/*
 * Gson type token preserving ExecResult<ValidateInvestCodeResponse> so Gson can deserialize the
 * response.
 */
package unnamed;

import cn.peltanix.app.bean.ValidateInvestCodeResponse;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class ValidateInvestCodeResultType extends TypeToken<ExecResult<ValidateInvestCodeResponse>> {
	
}
