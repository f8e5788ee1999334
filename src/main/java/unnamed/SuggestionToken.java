package unnamed;

import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

//意见反馈
final class SuggestionToken extends TypeToken<ExecResult<Object>> {
}
