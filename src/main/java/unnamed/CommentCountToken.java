package unnamed;

import cn.peltanix.app.bean.CommentCountBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

/**
 * Captures ExecResult<CommentCountBean> for Gson: a target's comment and like counts.
 */
final class CommentCountToken extends TypeToken<ExecResult<CommentCountBean>>{}
