/*
 * Gson type token whose generic argument captures the ActionTools type.
 */
package unnamed;

import cn.peltanix.app.extra.ActionTools;

import com.google.gson.reflect.TypeToken;

public final class ActionToolsTypeToken extends TypeToken<ActionTools> {
}
