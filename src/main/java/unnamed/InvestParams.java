/*
 * Subclass of PayParams that adds nothing and passes all six values to the parent constructor in
 * the same order.
 */
package unnamed;

/**
 * Pay parameters of a project purchase: amount, project title, and the investor's name, ID
 * number, card number and mobile.
 */
public class InvestParams extends PayParams {

    public InvestParams(String amount, String projectTitle, String realName, String idCardNo, String cardNo, String mobile) {
        super(amount, projectTitle, realName, idCardNo, cardNo, mobile);
    }
}
