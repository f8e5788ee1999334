/*
 * Holds the wallet total, yesterday's interest and accumulated total, plus matching experience-bid
 * fields, with a shared default instance whose three amounts are "0".
 */
package cn.peltanix.app.bean;

import android.text.TextUtils;

import unnamed.UserSession;

public class AssetsBean extends BaseBean {
    private static String ZERO_POINT_ZERO = "0";

    public String walletTotle;
    public String yesterdayInterest;
	public String accumulationTotle;

    // 体验标
    public int remainDays;
    public String experienceTotle;
    public String experienceAccumulationTotle;
	public String experienceYesterdayInterest;

    public AssetsBean(String walletTotle, String yesterdayInterest, String accumulationTotle) {
        this.walletTotle = walletTotle;
        this.yesterdayInterest = yesterdayInterest;
        this.accumulationTotle = accumulationTotle;
    }

    /**
     * Public static default with every wallet amount set to "0"; it is a single shared instance,
     * so any field change on it is seen everywhere it is read.
     */
    public static AssetsBean bean = new AssetsBean(ZERO_POINT_ZERO, ZERO_POINT_ZERO, ZERO_POINT_ZERO);

    /**
     * Logged in: the stored value, or "0.0000" when empty. Logged out: always "0", because both
     * branches of the inner test yield "0".
     */
    public String textYesterDayInterrest() {
        if (UserSession.isLoggedIn()) {
            return TextUtils.isEmpty(yesterdayInterest) ? "0.0000" : yesterdayInterest;
        } else {
            return TextUtils.isEmpty(yesterdayInterest) ? "0" : ZERO_POINT_ZERO;
        }
    }

}
