/*
 * Gson type token for ActionTools that also keeps the push receiver it was built with.
 */
package unnamed;

import cn.peltanix.app.extra.ActionTools;
import cn.peltanix.app.receiver.MyJPushReceiver;

import com.google.gson.reflect.TypeToken;

public class JPushActionType extends TypeToken<ActionTools> {

    final MyJPushReceiver receiver;

    public JPushActionType(MyJPushReceiver receiver) {
        this.receiver = receiver;
    }
}
