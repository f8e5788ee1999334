/*
 * Holds one wallet member's mobile, time and amount, set through the constructor, and formats time
 * and amount for display.
 */
package cn.peltanix.app.bean;

import java.text.SimpleDateFormat;

import unnamed.ToastUtils;

public class PlatWalletRecord extends BaseBean{
    public long addTime;
    public String mobile;
    public double amount;
    public boolean iswhite;

    public PlatWalletRecord(String mobile, long addTime, double amount){
        this.mobile = mobile;
        this.addTime = addTime;
        this.amount = amount;
    }

    public String fromatTimes() {
        // No locale is passed, so the default applies; DateFormat.format accepts the long addTime
        // as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(addTime);
    }

    public String fromatMoney() {
        return ToastUtils.formatNumber(amount) + "元";
    }
}
