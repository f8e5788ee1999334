/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package unnamed;

public final class Permissions {

    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "cn.peltanix.app.permission.JPUSH_MESSAGE";
    }
}
