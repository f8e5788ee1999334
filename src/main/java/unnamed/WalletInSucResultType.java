/*
 * Gson type token capturing ExecResult<WalletInSucInfoBean> at runtime.
 */
package unnamed;

import cn.peltanix.app.bean.WalletInSucInfoBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class WalletInSucResultType extends TypeToken<ExecResult<WalletInSucInfoBean>> {
	
}
