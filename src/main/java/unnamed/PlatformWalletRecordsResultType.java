/*
 * Gson type token preserving ExecResult<PlatformWalletRecords> for deserializing a response.
 */
package unnamed;

import cn.peltanix.app.bean.PlatformWalletRecords;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class PlatformWalletRecordsResultType extends TypeToken<ExecResult<PlatformWalletRecords>> {
	
}
