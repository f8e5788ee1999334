/*
 * Gson type token for ExecResult<WalletRecord>, as WalletRecordResultType.
 */
package unnamed;

import cn.peltanix.app.bean.WalletRecord;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class RewardRecordResultType extends TypeToken<ExecResult<WalletRecord>>{}
