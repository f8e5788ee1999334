package unnamed;

import cn.peltanix.app.bean.BigCustomerAndCodeBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//获取大客邀请码
final class BigCustomerCodeToken extends TypeToken<ExecResult<BigCustomerAndCodeBean>> {
}
