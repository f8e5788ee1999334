/*
 * One wallet statement entry (daily income, transfer out or transfer in, by type) turned into
 * display text. Most getters return HTML FONT snippets whose color follows the sign of an amount:
 * a red for positive, dark grey for zero, green for negative. termType 1 switches amounts and
 * rates to the fixed-term fields waitInterest and userInterest. toProjectInvestBean copies project
 * and card fields into a new InvestDetailBean.
 */
package cn.peltanix.app.bean;

import android.util.Log;
import android.view.View;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

import com.luki.x.util.WidgetUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IncomeListBean extends BaseBean {

    public double fundInterest;

    public double waitInterest;

    public int termType;//1为定期

    public double userInterest;

    public String bankCode;// 银行图标

    public String bankName;

    public String cardNo;// 银行卡号

    public String statusDesc;// 收支状态

    public String interestDesc;// 收益说明

    public double invSucc;

    public int dueDay;

    public int bowType;

    public long id;

    /**
     * Private; here it is read only by getContentTitle and getVisible.
     */
    private int type;// 1：每日收益；2：转出；3：转入

    public int status;

    public double dayIncrement;

    public long projectId;

    public String projectTitle;

    public long addTime;

    public long investDetailId;

    public int fromWallet;
    public int toWallet;

    /**
     * Status codes matched by projectStatus and cardLastString: 2 bought, 4 repaid, 5 repaying, 6
     * accruing interest, per the labels those methods print.
     */
    public static final int INCOME = 3;
    public static final int INTEREST_STATUS = 6;
    public static final int BACK_SUCESS_STATUS = 4;
    public static final int BACKING_SUCESS_STATUS = 5;
    public static final int BUY_SUCESS_STATUS = 2;
    public static final int TURN_OUT = 2;
    public static final int TRANSFERRED = 1;


    /**
     * Fixed-term entries (termType 1) always show waitInterest in red; others show fundInterest
     * colored by sign, e.g. -1.5 gives <FONT COLOR='#329801'>-1.50</FONT>.
     */
    public String getFund() {
        String color = fundInterest > 0 ? "FF2222" : fundInterest == 0 ? "333333" : "329801";
        return termType == 1 ?
                "<FONT COLOR='#" + "FF2222" + "'>" + String.format(Locale.getDefault(), "%.2f", waitInterest) + "</FONT>" :
                "<FONT COLOR='#" + color + "'>" + String.format(Locale.getDefault(), "%.2f", fundInterest) + "</FONT>";
    }

    public String getFundInterest() {

        // Same sign rule as getFund with a different red; investDetailId -1 switches to four
        // decimals via getContent, e.g. 0.12345 shows 0.1235, otherwise two decimals are shown.
        String color = fundInterest > 0 ? "F52735" : fundInterest == 0 ? "333333" : "329801";

        return investDetailId == -1 ?
                "<FONT COLOR='#" + color + "'>" + getContent(fundInterest) + "</FONT>"
                :
                "<FONT COLOR='#" + color + "'>" + String.format(Locale.getDefault(), "%.2f", fundInterest) + "</FONT>";
    }

    private String getContent(double value) {
        String formatted = String.format(Locale.getDefault(), "%.4f", value);
        int pos = formatted.lastIndexOf(".");
        // Keeps at most four digits after the '.'; if the locale uses another decimal separator,
        // lastIndexOf returns -1 and the text is kept whole.
        if (pos > 0 && (formatted.length() - pos - 1) >= 4) {
            formatted = formatted.substring(0, pos + 5);
        }
        return formatted;
    }

    public String getContentTitle() {

        // Unknown types, such as 0 or 4, fall back to the daily income label.
        return type == 1 ? "每日收益" : (type == 2) ? "转出" : (type == 3 ? "转入" : "每日收益");
    }

    public int getVisible() {

        // Only transfers out (type 2) are visible; every other type, including 1, is GONE.
        return type == 2 ? View.VISIBLE : type == 1 ? View.GONE : View.GONE;
    }

    public String getRate() {
        double value = 0;
        String color = "";
        if (termType == 1) {
            value = userInterest;
            color = "FF0000";
        } else {
            value = dayIncrement;
            // bowType 104 forces red regardless of sign; otherwise the sign of dayIncrement picks
            // red, grey or green.
            color = bowType == 104 ? "FF0000" : dayIncrement > 0 ? "FF0000" : dayIncrement == 0 ? "333333" : "329801";
        }

        // E.g. dayIncrement 3.456 gives <FONT COLOR='#FF0000'>3.46%</FONT> followed by a space and
        // interestDesc; a null interestDesc is appended as the text null.
        return "<FONT COLOR='#" + color + "'>" + String.format(Locale.getDefault(), "%.2f%%", value) + "</FONT> " + interestDesc;
    }

    public String getRate1() {

        // Same field choice as getRate but plain text with no color or description, e.g. 5.0
        // becomes 5.00%.
        double value = termType == 1 ? userInterest : dayIncrement;

        Log.d("result", "interest=" + value);

        return String.format(Locale.getDefault(), "%.2f%%", value);
    }

    public InvestDetailBean toProjectInvestBean() {
        // Copies only title, project id, toWallet, bank code and card number; every other field of
        // the new bean keeps its default.
        InvestDetailBean bean = new InvestDetailBean();
        bean.projectTitle = this.projectTitle;
        bean.projectId = this.projectId;
        bean.toWallet = this.toWallet;
        bean.bankCode = this.bankCode;
        bean.cardNo = this.cardNo;
        return bean;
    }

    public String projectStatus() {
        String res;
        // Any status other than 4, 5 or 6, including 2, shows the bought label.
        switch (this.status) {
            case BUY_SUCESS_STATUS:
                res = "<FONT COLOR='#" + "222222" + "'>" + "购买成功" + "</FONT>";
                break;
            case INTEREST_STATUS:
                res = "<FONT COLOR='#" + "4A82E1" + "'>" + "计息中" + "</FONT>";
                break;
            case BACK_SUCESS_STATUS:
                res = "<FONT COLOR='#" + "222222" + "'>" + "还款成功" + "</FONT>";
                break;
            case BACKING_SUCESS_STATUS:
                res = "<FONT COLOR='#" + "F52735" + "'>" + "正在还款" + "</FONT>";
                break;
            default:
                res = "<FONT COLOR='#" + "222222" + "'>" + "购买成功" + "</FONT>";
                break;
        }
        return res;
    }

    public String projectEndTimeFormat() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Formats addTime as a date only (yyyy-MM-dd) in the default time zone.
        return format.format(new Date(addTime));
    }

    public String cardLastString() {
        // Checked in order: status 2 with dueDay above, at or below zero gives days left, due
        // today or expired; status 5 gives repaying; anything else gives the
        // transfer-in-at-maturity label. E.g. status 2 with dueDay 3 gives 3天后到期.
        return this.status == BUY_SUCESS_STATUS && this.dueDay > 0 ? this.dueDay + "天后到期" : this.status == BUY_SUCESS_STATUS
                && this.dueDay == 0 ? "今日到期" : this.status == BUY_SUCESS_STATUS && this.dueDay < 0 ? "已到期" : this.status == BACKING_SUCESS_STATUS ? "正在还款" : "到期转入";
    }

    public int cardRes() {
        // Entries touching the wallet (fromWallet or toWallet equal to 1) use the wallet icon;
        // otherwise "bank_" plus bankCode, not lowercased as in BankBean.cardRes, is passed with
        // bank_default to WidgetUtils.a.
        return this.fromWallet == 1 || this.toWallet == 1 ? R.drawable.project_list_wallet_icon :
                WidgetUtils.a(StoneApp.getInstance(), R.drawable.bank_default, "bank_" + bankCode, WidgetUtils.ResType.DRAWABLE);
    }
}
