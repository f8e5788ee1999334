/*
 * Gson type token for ExecResult<WalletRecord> responses.
 */
package unnamed;

import cn.peltanix.app.bean.WalletRecord;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class WalletRecordResultType extends TypeToken<ExecResult<WalletRecord>>{}
