/*
 * Checks user input for purchases, ticket use, investor identity and bank transfers, showing a
 * toast with the first problem found and returning false, or true if all checks pass. Each check
 * looks only at lengths or numeric ranges, not at content. validateInvestor and
 * validateBankTransfer build on validateIdentity, and validateInvestor also builds on
 * validateBankCardNumber.
 */
package unnamed;

import android.text.TextUtils;

import cn.peltanix.app.bean.ProjectBean;
import cn.peltanix.app.bean.TicketDetailBean;

import java.math.BigDecimal;

public class InputValidator {

    /**
     * 购买项目时对输入金额进行校验
     */
    public static boolean validatePurchaseAmount(String moneyStr, ProjectBean project) {
        boolean result = false;
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.showToast("请输入金额");
        } else {
            long money = 0;
            try {
                // Only whole numbers parse; input such as "100.5" or "1,000" lands in the
                // format-error toast.
                money = parseAmount(moneyStr);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请输入正确的格式");
                return false;
            }
            //当前项目允许购买的最大金额
            long maxAmount = Math.min(project.moneyMax == 0 ? project.able : project.moneyMax, project.able);
            if (moneyStr.length() == 0 || money <= 0) {
                ToastUtils.showToast("请输入购买金额");
            } else if (money > maxAmount) {
                ToastUtils.showToast("购买金额不能超过" + maxAmount + "元");
            } else if (project.moneyMin > 0 && money % project.moneyMin != 0) {
                ToastUtils.showToast("购买金额只能是" + project.moneyMin + "的整数倍");
            } else {
                return true;
            }
        }
        return result;
    }

    public static long parseAmount(String amount) throws NumberFormatException {
        return Long.parseLong(amount);
    }

    /**
     * 体验券使用过程中的输入金额进行校验
     */
    public static boolean validateTicketAmount(TicketDetailBean bean, String moneyStr) {
        boolean res = true;
        long money = parseAmount(moneyStr);
        if (bean != null) {
            if ((bean.type == 2 || bean.type == 1) && !isWithinTicketLimits(money, bean)) {
                ToastUtils.showToast("投资金额不符券的使用条件");
                res = false;
            }
        }
        return res;
    }

    /**
     * 输入金额是否在体验卷的条件范围内
     */
    private static boolean isWithinTicketLimits(long amount, TicketDetailBean ticket) {
        double minAmount = ticket.amountLowerLimit;
        double maxAmount = ticket.amountUpperLimit;
        if (minAmount > 0 && amount < minAmount) {
            return false;
        }
        if (maxAmount > 0 && amount > maxAmount) {
            return false;
        }
        return true;
    }


    /**
     * The card number is checked first, then the name and id, each with its own toast. Then the
     * phone must be at least 11 characters, and an errorCode of 22039 from the caller rejects with
     * the already-invested toast.
     */
    public static boolean validateInvestor(String phone, String cardNumber, String realName, String certifyCode, int errorCode) {
        boolean res = false;
        if (validateBankCardNumber(cardNumber) && validateIdentity(realName, certifyCode)) {
            if (phone.length() < 11) {
                ToastUtils.showToast("请输入正确的手机号");
            } else if (errorCode==22039) {
                ToastUtils.showToast("该身份信息已投资，请登陆后再进行购买活动!");
            } else {
                res = true;
            }
        }
        return res;
    }


    public static boolean validateBankTransfer(String phone, BigDecimal money, int mode, String cardNumber, String realName, String certifyCode, int errorCode) {
        boolean res = false;
        if (money.doubleValue() == 0) {
            ToastUtils.showToast("请输入金额");
        } else if (mode == BankChooseDialog.MODE_SELECT && money.doubleValue() % 1 != 0) {
            ToastUtils.showToast("请输入正整数");
        } else if (cardNumber.length() < 15) {
            ToastUtils.showToast("请输入正确的银行卡号");
        } else if (validateIdentity(realName, certifyCode)) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号码");
            } else if (phone.length() < 11) {
                ToastUtils.showToast("请输入正确的手机号码");
            } else if (errorCode==22039) {
                ToastUtils.showToast("该身份信息已投资，请登陆后再进行购买活动!");
            } else {
                res = true;
            }
        }
        return res;
    }

    /**
     * The name must be at least 2 characters and the id exactly 18 characters; the characters
     * themselves are not checked.
     */
    public static boolean validateIdentity(String realName, String certifyCode) {
        boolean res = false;
        if (realName.length() < 2) {
            ToastUtils.showToast("请输入正确的姓名");
        } else if (certifyCode.length() != 18) {
            ToastUtils.showToast("请输入正确的身份证号");
        } else {
            res = true;
        }
        return res;
    }

    public static boolean validateBankCardNumber(String cardNumber) {
        boolean res = false;
        if (cardNumber.length() < 15) {
            ToastUtils.showToast("请输入正确的银行卡号");
        } else {
            res = true;
        }
        return res;
    }
}
