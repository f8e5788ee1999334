/*
 * Gson type token capturing ExecResult<PayValidateInfo> for deserialization.
 */
package unnamed;

import cn.peltanix.app.bean.PayValidateInfo;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class PayValidateResultType extends TypeToken<ExecResult<PayValidateInfo>> {
	
}
