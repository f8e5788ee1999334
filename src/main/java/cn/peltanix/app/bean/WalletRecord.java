/*
 * Pairs a list of wallet record entries with their summed total.
 */
package cn.peltanix.app.bean;

import java.util.List;

/**
 * 类描述：
 * 包含钱包流水和流水总额
 */
public class WalletRecord extends BaseBean {
    public double walletRecordSum;
    public List<WalletRecordBean> walletRecords;//钱的记录流水
}
