/*
 * Withdrawal summary holding a count and an amount stored as a double.
 */
package cn.peltanix.app.bean;

public class CardWithdrawalInfo extends BaseBean {
    public int withdrawCount;
    public double withdrawAmount;
}
