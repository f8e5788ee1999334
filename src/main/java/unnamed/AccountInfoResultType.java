/*
 * Gson type token that keeps the full generic type ExecResult<AccountInfoBean> at runtime.
 */
package unnamed;

import cn.peltanix.app.bean.AccountInfoBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class AccountInfoResultType extends TypeToken<ExecResult<AccountInfoBean>> {
	
}
