/*
 * Passes its six values straight to PayParams and adds no fields or behaviour of its own.
 */
package unnamed;

/**
 * Pay parameters of a wallet recharge: amount, order label, and the payer's name, ID number, card
 * number and mobile.
 */
public class PayRequest extends PayParams {

    public PayRequest(String amount, String remark, String realName, String idCardNo, String cardNo, String mobile) {
        super(amount, remark, realName, idCardNo, cardNo, mobile);
    }
}
