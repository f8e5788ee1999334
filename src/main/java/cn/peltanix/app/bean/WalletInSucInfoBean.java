/*
 * Holds times, an amount, a user, a token and a page url, with a helper that formats epoch millis
 * as a date.
 */
package cn.peltanix.app.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WalletInSucInfoBean extends BaseBean {

    public long startTime;
    public long dueTime;
    public String username;
    public long addTime;
    public double amount;
    public String token;
    public String h5Url;

    /**
     * Drops the time of day; the caller picks which field to pass.
     */
    public String getTime(long time) {
        return  new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                .format(new Date(time));
    }
}
