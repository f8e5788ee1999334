/*
 * Gson type token for deserializing into ExecResult<CardWithdrawalInfo>.
 */
package unnamed;

import cn.peltanix.app.bean.CardWithdrawalInfo;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class CardWithdrawalResultType extends TypeToken<ExecResult<CardWithdrawalInfo>> {
	
}
