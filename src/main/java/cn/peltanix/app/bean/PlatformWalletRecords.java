/*
 * Wallet totals together with the member records, each a PlatWalletRecord that formats itself.
 */
package cn.peltanix.app.bean;

import java.util.List;

public class PlatformWalletRecords extends BaseBean {

    /**平台钱包成员投资总额**/
    public double walletInvestSum;
    /**成员昨日收益总额**/
    public double walletInterestSum;

    public List<PlatWalletRecord> walletRecords;
}
