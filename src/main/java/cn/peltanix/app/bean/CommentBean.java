/*
 * User comment whose displayed age is measured from when this object was created, not from when it
 * is shown.
 */
package cn.peltanix.app.bean;

import unnamed.TimeUtil;
import unnamed.ToastUtils;

public class CommentBean extends BaseBean {
    private static final long serialVersionUID = -3751345747408966022L;
    public String username;
    public String content;
    public long addTime;
    public long currentSystemTime;
    {
        // The instance initializer stamps creation time; timeFormat subtracts addTime, so an
        // addTime 60000 ms earlier passes 60000 to TimeUtil.formatElapsed.
        currentSystemTime = System.currentTimeMillis();
    }

    public String proguardAccount() {
        return ToastUtils.maskAccount(this.username);
    }

    public String timeFormat() {
        return TimeUtil.formatElapsed(currentSystemTime - addTime);
    }

}
