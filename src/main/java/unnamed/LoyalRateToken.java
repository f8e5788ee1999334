package unnamed;

import cn.peltanix.app.bean.LoyalBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//获取忠诚宝利率
final class LoyalRateToken extends TypeToken<ExecResult<LoyalBean>> {
}
