package unnamed;

import cn.peltanix.app.bean.InviteTextInfoBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//获取平台的邀请语
final class InviteTextInfoToken extends TypeToken<ExecResult<InviteTextInfoBean>> {
}
