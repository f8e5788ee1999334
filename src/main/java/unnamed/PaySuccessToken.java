/*
 * Gson type token describing an ExecResult that carries an InvestSucInfoBean payload.
 */
package unnamed;

import cn.peltanix.app.bean.InvestSucInfoBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class PaySuccessToken extends TypeToken<ExecResult<InvestSucInfoBean>>{

}
