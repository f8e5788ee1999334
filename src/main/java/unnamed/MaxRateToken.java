package unnamed;

import cn.peltanix.app.bean.MaxRateBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//获取生息宝和忠诚宝最大利率
final class MaxRateToken extends TypeToken<ExecResult<MaxRateBean>> {
}
