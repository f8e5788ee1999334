package unnamed;

import cn.peltanix.app.bean.CommentBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ExecResult<ArrayList<CommentBean>> for Gson: one page of comments.
 */
final class CommentListToken extends TypeToken<ExecResult<ArrayList<CommentBean>>>{}
