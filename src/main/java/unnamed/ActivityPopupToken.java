/*
 * Captures the generic type ExecResult of ActivityPopupDetail for Gson deserialization.
 */
package unnamed;

import cn.peltanix.app.bean.ActivityPopupDetail;
import cn.peltanix.app.net.task.ExecResult;

import com.google.gson.reflect.TypeToken;

final class ActivityPopupToken extends TypeToken<ExecResult<ActivityPopupDetail>> {

}
