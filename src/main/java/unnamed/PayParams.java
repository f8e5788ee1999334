/*
 * The six constructor values are fixed once set, while merchantId and bankCode can be changed
 * later through their setters. Nulls are accepted anywhere; PayRecorder writes a null field as an
 * empty string.
 */
package unnamed;

/**
 * What a pay handler needs to start a payment: the amount, what is bought (the order remark), and
 * the payer's name, ID number, card number and mobile. Merchant id and bank code are empty unless
 * set.
 */
public class PayParams {
    private final String amount;
    private final String remark;
    private final String realName;
    private final String idCardNo;
    private final String cardNo;
    private final String mobile;
    /**
     * Starts empty rather than null; setMerchantId can still store null.
     */
    private String merchantId = "";
    /**
     * Starts empty rather than null; setBankCode can still store null.
     */
    private String bankCode = "";

    /**
     * No value is checked here; amount and card number are kept as given strings.
     */
    public PayParams(String amount, String remark, String realName, String idCardNo, String cardNo, String mobile) {
        this.amount = amount;
        this.remark = remark;
        this.realName = realName;
        this.idCardNo = idCardNo;
        this.cardNo = cardNo;
        this.mobile = mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
