package unnamed;

import cn.peltanix.app.bean.InvitationBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//获取青蓝写生息宝利率
final class InvitationRateToken extends TypeToken<ExecResult<InvitationBean>> {
}
