/*
 * App configuration values with fallbacks: the invest button label falls back to a fixed text when
 * empty, and the activity popup counts as present only when its switch is on and its rule is set.
 * haLogin records the login state at the moment an instance is constructed.
 */
package cn.peltanix.app.bean;

import android.text.TextUtils;

import unnamed.UserSession;

public class AppConfigBean extends BaseBean {
    public int couponSwitch;
    // 账户异常电话
    public String accountMonitor;
    // 账户异常电话图片
    public String accountMonitorImg;
    // 平台联系电话
    public String platformContactPhone;
    public String iconUrl;
    public String platformContactPhoneImg;
    /**
     * Set once by the field initializer when an instance is constructed and not updated by this
     * class afterwards; getAppStatus returns this stored value.
     */
    public boolean haLogin = UserSession.isLoggedIn();
    public String investButtonText;
    /* 活动弹框 */
    // 开关 1 显示 0不显示
    public int activityPopupSwitch;
    public ActivityPopupRuleBean activityPopup;


    public boolean getAppStatus() {
        return haLogin;
    }

    public String getInvestButtonText() {
        if (TextUtils.isEmpty(investButtonText)) {
            return "注册";
        } else {
            return investButtonText;
        }
    }

    public boolean hasActivityPopup() {
        // True only when the switch is nonzero and a rule object exists; e.g. switch 1 with a null
        // activityPopup gives false.
        return !(activityPopupSwitch == 0 || activityPopup == null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("couponSwitch:").append(couponSwitch)
                .append(",accountMonitor:").append(accountMonitor)
                .append(",activityPopupSwitch:").append(activityPopupSwitch);

        // Uses the same test as hasActivityPopup, so a rule that is present but switched off
        // prints as null.
        if (activityPopupSwitch == 0 || activityPopup == null) {
            sb.append(",activityPopup:").append("null");
        } else {
            sb.append(",activityPopup:").append(activityPopup.toString());
        }
        return sb.toString();
    }
}
