/*
 * Holds one coupon's data and turns its codes and limits into display text. type drives the kind
 * label, the condition text and the rate or red-packet checks, and status picks the stamp
 * drawable. The day and amount limit pairs share one four-way rule in which a zero bound is open,
 * and isAmountMatched applies the amount pair to an entered sum.
 */
package cn.peltanix.app.bean;

import cn.peltanix.app.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ThreadUtils;

/**
 * 卡券详情bean
 */
public class TicketDetailBean extends BaseBean {

    public int id;
    public String title;

    /*title标签，title的补充说明*/
    public String tag;
    public int type;
    public int status;
    public long startTime;
    public long endTime;
    public long gainTime;

    public double rate;
    public double amount;

    /**
     * A bound judged zero by ThreadUtils.isZero counts as unset, both in the formatters and in
     * isAmountMatched.
     */
    public double dayLowerLimit;//产品期限下限
    public double dayUpperLimit;//产品期限上限

    public double amountLowerLimit;//使用条件中，投资金额下限
    public double amountUpperLimit;//使用条件中，投资金额上限

    public String desc;
    public String brief;

    public String image;
    public String redemptionCode;

    /**
     * The pattern has no decimals, so 1500.0 prints as 1,500 and fractions are rounded away.
     */
    private static DecimalFormat df = new DecimalFormat("#,###"); // not a JSON field

    private final static String PRODUCT_TIME = "产品期限：";
    private final static String INVESTMENT_MOUNT = "投资金额：";

    //2已使用 3已失效
    public int imgStatus() {
        // Any status other than 2 or 3 yields -1, meaning there is no stamp drawable.
        int resId = -1;
        switch (status) {
            case 2:
                resId = R.drawable.ticket_used;
                break;
            case 3:
                resId = R.drawable.ticket_expired;
                break;
        }//switch
        return resId;
    }

    //1加息券 2返现券 3现金券 4第三方券
    public String fromTitleType() {
        // Unknown type codes return the empty string.
        String str = "";
        switch (type) {
            case 1:
                str = "加息券";
                break;
            case 2:
                str = "返现券";
                break;
            case 3:
                str = "现金券";
                break;
            case 4:
                str = "第三方券";
                break;
        }//switch
        return str;
    }

    public String formatRate() {
        // Prints two decimals: for example, a rate of 1.5 gives 1.50.
        return String.format("%.2f", rate);
    }

    public boolean isIncreaseRateTicket() {
        return type == 1;
    }

    public boolean isRedPacketTicket() {
        return type == 2;
    }


    public String formatCon() {
        String str = "";
        switch (type) {
            case 1:
                // The cast truncates, so a 30.9-day limit prints as 30; types other than 1 and 3
                // get an empty string.
                str = String.format("产品期限要大于%d天", (int) dayLowerLimit);
                break;
            case 3:
                str = String.format("购买现金大于%d元", (int) amountLowerLimit);
                break;
        }//switch
        return str;
    }

    public String getUnit(int type){
        // Reads the argument, not the field: 1 gives the percent sign and anything else gives the
        // yuan unit.
        return type == 1 ? "%":"元";
    }

    /**
     * Non-positive times give an empty string; other times are shown in the default locale and
     * time zone.
     */
    public String getEndTime() {
        return endTime > 0 ? "失效时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault()).format(new Date(endTime)) : "";
    }

    public String getStartTime() {
        return startTime > 0 ? "生效时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault()).format(new Date(startTime)) : "";
    }

    public String getTag(){
        return "适用标签："+tag;
    }

    public String getProductTime(){
        // Limits of 30 and 90 give 产品期限：30~90天. A lower bound alone gives ≥ and an upper bound
        // alone gives ≤. Any other mix, negatives included, reads as unlimited.
        if(dayLowerLimit>0&&dayUpperLimit>0){
            return PRODUCT_TIME+df.format(dayLowerLimit)+"~"+df.format(dayUpperLimit)+"天";
        }else if(dayLowerLimit>0&&ThreadUtils.isZero(dayUpperLimit)){
            return PRODUCT_TIME+"≥"+df.format(dayLowerLimit)+"天";
        }else if(ThreadUtils.isZero(dayLowerLimit)&&dayUpperLimit>0){
            return PRODUCT_TIME+"≤"+df.format(dayUpperLimit)+"天";
        }else{
            return PRODUCT_TIME+"无限制";
        }
    }

    public String fromAmountLowerLimit(){
        // Follows the same rule as getProductTime, but an upper-only limit reads as a purchase
        // cap; lower 1000 with upper 0 gives 投资金额：≥1,000元.
        if(amountLowerLimit>0&&amountUpperLimit>0){
            return INVESTMENT_MOUNT+df.format(amountLowerLimit)+"~"+df.format(amountUpperLimit)+"元";
        }else if(amountLowerLimit>0&&ThreadUtils.isZero(amountUpperLimit)){
            return INVESTMENT_MOUNT+"≥"+df.format(amountLowerLimit)+"元";
        }else if(ThreadUtils.isZero(amountLowerLimit)&&amountUpperLimit>0){
            return INVESTMENT_MOUNT+"限购"+df.format(amountUpperLimit)+"元";
        }else{
            return INVESTMENT_MOUNT+"无限制";
        }
    }

    /**
     * True only for a positive amount at or above the lower limit that, when a positive upper
     * limit is set, does not exceed it. With lower 1000 and upper 0, 5000 matches; with upper 3000
     * it does not.
     */
    public boolean isAmountMatched(long amount) {
        boolean isMatched = false;
        // 金额必须大于0
        if (amount <= 0) {
            isMatched = false;
        } else if (amount < amountLowerLimit) {
            // 投资金额小于下限
            isMatched = false;
        } else if (!ThreadUtils.isZero(amountUpperLimit) && amountUpperLimit > 0 && amount > amountUpperLimit) {
            // 投资金额大于上限,而且上限不为0
            isMatched = false;
        } else {
            isMatched = true;
        }
        return isMatched;
    }

    @Override
    public String toString() {
        // Omits desc, brief, tag, status and the day limits; a null title prints as empty.
        StringBuilder builder = new StringBuilder();
        builder.append("id:");
        builder.append(id);
        builder.append(",");

        builder.append("title:");
        builder.append(title != null ? title : "");
        builder.append(",");

        builder.append("type:");
        builder.append(type);
        builder.append(",");

        builder.append("rate:");
        builder.append(rate);
        builder.append(",");

        builder.append("amount:");
        builder.append(amount);
        builder.append(",");

        builder.append("endTime:");
        builder.append(endTime);
        builder.append(",");

        builder.append("amountLowerLimit:");
        builder.append(amountLowerLimit);
        builder.append(",");

        builder.append("amountUpperLimit:");
        builder.append(amountUpperLimit);

        return builder.toString();
    }
}
