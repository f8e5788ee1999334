/*
 * A serializable data holder with public fields and no logic: one investment's details plus a list
 * of due entries, each entry its own serializable holder.
 */
package cn.peltanix.app.bean;

import java.util.List;

/**
 * The repayment detail of one investment (user/dueDetail): where the money came from and goes
 * back to, and its due entries in date order.
 */
public class InvestDetailBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String projectTitle;
    public long projectId;
    /** 1: the money goes back to the wallet (piggy bank), else to the card below. */
    public int toWallet;
    /** 1: the investment was paid from the wallet. */
    public int fromWallet;
    public String bankCode;
    public String cardNo;
    /** A line telling where the money goes back to. */
    public String moneyStatus;
    /**
     * Null until set; the entries keep the list's order.
     */
    public List<DueBean> dueBeanList;

    /**
     * One due entry; its date and amount are held as text, so no parsing happens here.
     */
    public static class DueBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String dueDate;
        public String dueAmount;
        /** 1 is the current step; the adapter greys every entry after it (gray = 1). */
        public int status;
        public String statusDesc;
        public int gray;
    }
}
