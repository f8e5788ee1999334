/*
 * Gson type token for deserializing into ExecResult<VersionBean>.
 */
package unnamed;

import cn.peltanix.app.bean.VersionBean;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class VersionResultType extends TypeToken<ExecResult<VersionBean>>{
	
}
