/*
 * Stores the signed-in user's profile, balances and counts, and supplies display strings for the
 * coupon count and the phone label. A shared static instance with all figures at zero serves as a
 * fallback.
 */
package cn.peltanix.app.bean;

import unnamed.ToastUtils;
import unnamed.DbTable;
import unnamed.DbId;
import unnamed.UserSession;

/**
 * 用户bean
 */
@DbTable(version = 75)
public class UserBean extends BaseBean {

    private static final long serialVersionUID = -6496183148039203930L;
    private static final int ZERO = 0;
    private static final double ZERO_POINT_ZERO = 0.0;

    @DbId
    public long id;
    public String username;
    public String token;
    public String avatar;
    public String mobile;

    public String realName;

    public int wStatus;
    public int toWallet;

    //账户余额总计
    public double walletTotle;

    //待收本金
    public double dueSumCapital;

    //待收利息
    public double dueSumInterest;

    public double currentInterest;

    //是否实名认证过
    public int cardNoAuth;

    //累计收益
    public double allInterest;

    public int pmCount;

    //用户卡券数量
    public int couponNum;

    public int loginType;

    public String loginTypeTip;

    public String payPassword;

    //银行卡
    public String cardNo;

    public String getCouponNum() {
        return "" + couponNum + "张";
    }

    /**
     * Reads the session, not this object's mobile field: it returns a masked session phone when
     * logged in and the login/register prompt otherwise.
     */
    public String getPhoneNumber() {
        return UserSession.isLoggedIn() ? ToastUtils.maskPhone(UserSession.getPhone()) : "登录/注册";
    }

    /**
     * Sets only the summary figures; strings stay null and other numbers stay zero.
     */
    public UserBean(double walletTotle, double dueSumCapital, double dueSumInterest, double currentInterest,
            double allInterest, int pmCount) {
        this.walletTotle = walletTotle;
        this.dueSumCapital = dueSumCapital;
        this.dueSumInterest = dueSumInterest;
        this.currentInterest = currentInterest;
        this.allInterest = allInterest;
        this.pmCount = pmCount;
    }

    //默认的bean，数据未请求到时使用
    public static UserBean bean = new UserBean(ZERO_POINT_ZERO, ZERO_POINT_ZERO, ZERO_POINT_ZERO,
            ZERO_POINT_ZERO,ZERO_POINT_ZERO, ZERO);
}
