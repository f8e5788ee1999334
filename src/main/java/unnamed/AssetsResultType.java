/*
 * Gson type token preserving ExecResult<AssetsBean> for deserializing a response.
 */
package unnamed;

import cn.peltanix.app.bean.AssetsBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class AssetsResultType extends TypeToken<ExecResult<AssetsBean>> {
}
