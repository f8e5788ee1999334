package unnamed;

import cn.peltanix.app.bean.AdvBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//展示广告
final class StartupAdvToken extends TypeToken<ExecResult<AdvBean>> {
}
