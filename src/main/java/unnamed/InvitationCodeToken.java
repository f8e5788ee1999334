package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//获取邀请码
final class InvitationCodeToken extends TypeToken<ExecResult<String>> {
}
