/*
 * Represents one investment in the user's investment list and turns its raw fields into display
 * text. Most getters build HTML FONT snippets. Their colour comes from termType, the sign of a
 * value or the status code. Numbers use the default locale with two or four decimals. Other
 * methods pick a status or due-date label or a card icon, or copy identifying fields into an
 * InvestDetailBean.
 */
package cn.peltanix.app.bean;

import android.util.Log;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;

import com.luki.x.util.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InvestListBean extends BaseBean {
	
	/**投资成功状态*/
	public static final int BUY_SUCESS_STATUS = 2;
	
	/**还款成功状态*/
	public static final int BACK_SUCESS_STATUS = 4;
	
	/**正在还款状态*/
	public static final int BACKING_SUCESS_STATUS = 5;
	
	/**计息中*/
	public static final int INTEREST_STATUS = 6;
	
	
	/**id */
	public long id;
	
	/**投资项目Id */
	public long projectId;
	
	/**投资项目标题 */
	public String projectTitle;
	
	/**投资项目日收益率 */
	public double dayIncrement;
	
	/**投资使用的净值*/
	public double userInterest;
	
	/**投资项目周期 */
	public int termType;
	
	/**投资状态  2 是购买成功状态 ，4是还款成功状态，5是投资项目还款中 ，6是计息中 */
	public int status;
	
	/** 投资项目状态*/
	public String statusDesc;
	
	/**投资到期天数 */
	public int dueDay;
	
	/**投资用钱包标识：从哪里个钱包转入 */
	public int fromWallet;
	
	/**绑定银行Code */
	public String bankCode;
	
	/**绑定银行名称 */
	public String bankName;
	
	/**绑定银行卡号*/
	public String cardNo;
	
	/** 标识投资从哪里入 */
	public int toWallet;
	
	/**投资成功时间 */
	public long addTime;
	
	/**为-1时收益显示四位小数*/
	public long investDetailId;
	
	/**跳转方式*/
	public int bowType;
	
	/**份额收益*/
	public double fundInterest;
	
	/**投资期间计息*/
	public double waitInterest;
	
	/**预期年化收益率*/
	public String interestDesc;
	
	/**当前投资标的总额*/
	public double invSucc;
	
	/**
	 * Term type 1 always shows waitInterest in red. Any other term type shows fundInterest
	 * coloured by sign: -0.5 gives green 329801 with text -0.50, and zero gives grey 333333.
	 */
	public String getFund() {
		String colorStr = null;
		if(termType == 1){//区分项目 为定期显示投资期间计息
			colorStr = "FF2222";
			return "<FONT COLOR='#"+colorStr+"'>"+String.format(Locale.getDefault(), "%.2f", waitInterest)+"</FONT>";
		}
		if(fundInterest > 0){
			colorStr = "FF2222";
		}else if(fundInterest == 0){
			colorStr = "333333";
		}else{
			colorStr = "329801";
		}
		
		return "<FONT COLOR='#"+colorStr+"'>"+String.format(Locale.getDefault(), "%.2f", fundInterest)+"</FONT>";
	}
	
	/**
	 * Colours fundInterest by sign like getFund, but ignores termType. An investDetailId of -1
	 * switches from two decimals to four through getContent.
	 */
	public String getFundInterest(){
		String colorStr = null;
		if(fundInterest > 0){
			colorStr = "F52735";
		}else if(fundInterest == 0){
			colorStr = "333333";
		}else{
			colorStr = "329801";
		}
		if(investDetailId == -1){
			return "<FONT COLOR='#"+colorStr+"'>"+getContent(fundInterest)+"</FONT>";
		}else{
			return "<FONT COLOR='#"+colorStr+"'>"+String.format(Locale.getDefault(), "%.2f", fundInterest)+"</FONT>";
		}
	}
	
	/**
	 * Rounds to four decimals, then keeps at most four digits after the last dot. For 3.14159 the
	 * format gives 3.1416, p is 1 and 6-1-1 = 4, so all six characters are kept. With a comma
	 * separator p is -1 and the string is returned as formatted.
	 */
	private String getContent(double value){
		String temp = String.format(Locale.getDefault(), "%.4f", value);
		int p = temp.lastIndexOf(".");
		if(p > 0){
			if((temp.length() - p - 1) >= 4){
				temp = temp.substring(0, p+5);
			}
		}
		return temp;
	}
	
	/**
	 * Term type 1 shows userInterest in red. Otherwise dayIncrement is shown, red when bowType is
	 * 104 and else coloured by sign. 5.2 becomes 5.20%, and interestDesc follows after a space
	 * outside the tag.
	 */
	public String getRate() {
		String colorStr = null;
		double interest = 0.0;
		if(termType == 1){
			colorStr = "FF0000";
			interest = userInterest;
		}else{
			interest = dayIncrement;
			if(bowType == 104){
				colorStr="FF0000";
			}else{
				if (dayIncrement > 0) {
					colorStr = "FF0000";
				} else if (dayIncrement == 0) {
					colorStr = "333333";
				} else {
					colorStr = "329801";
				}
			}
		}
		return "<FONT COLOR='#" + colorStr + "'>"
				+ String.format(Locale.getDefault(), "%.2f%%", interest)
				+ "</FONT> "+interestDesc;
	}
	
	/**
	 * Picks the value the same way as getRate, but returns plain text without colour or
	 * description and logs it under the tag result.
	 */
	public String getRate1(){
		double interest = 0.0;
		if(termType == 1){
			interest = userInterest;
		}else{
			interest = dayIncrement;
		}
		Log.d("result", "interest="+interest);
		return String.format(Locale.getDefault(), "%.2f%%", interest);
	}
	
	/**
	 * Copies only title, project id, target wallet, bank code and card number; every other field
	 * of the new bean keeps its default.
	 */
	public InvestDetailBean toProjectInvestBean() {
		InvestDetailBean bean = new InvestDetailBean();
		bean.projectTitle = projectTitle;
		bean.projectId = projectId;
		bean.toWallet = toWallet;
		bean.bankCode = bankCode;
		bean.cardNo = cardNo;
		return bean;
	}
	
	public String projectStatus() {
		String sucStr = "<FONT COLOR='#222222'>购买成功</FONT>";
		// Status values not listed fall through and keep the initial 购买成功 text.
		switch (status) {
		case BUY_SUCESS_STATUS:
			sucStr = "<FONT COLOR='#222222'>购买成功</FONT>";
			break;
		case BACK_SUCESS_STATUS:
			sucStr = "<FONT COLOR='#222222'>还款成功</FONT>";
			break;
		case BACKING_SUCESS_STATUS:
			sucStr = "<FONT COLOR='#F52735'>正在还款</FONT>";
			break;
		case INTEREST_STATUS:
			sucStr = "<FONT COLOR='#4A82E1'>计息中</FONT>";
			break;
		}
		return sucStr;
	}
	
	public String projectEndTimeFormat(){
		SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return endFormat.format(new Date(addTime));
	}
	
	
	public String cardLastString() {
		// The dueDay countdown applies only to status 2: 3 gives 3天后到期, 0 gives 今日到期 and negatives
		// give 已到期. Any status other than 2 or 5 gives 到期转入.
		if(status == BUY_SUCESS_STATUS && dueDay > 0){
			 return dueDay+"天后到期";
		}else if(status == BUY_SUCESS_STATUS && dueDay == 0){
			return "今日到期";
		}else if(status == BUY_SUCESS_STATUS && dueDay < 0){
			return "已到期";
		}else if(status == BACKING_SUCESS_STATUS){
			return "正在还款";
		}
		return "到期转入";
	}
	
	public int cardRes(){
		// A wallet on either side wins over the bank card. Otherwise the bank default drawable and
		// the name bank_ plus bankCode are passed to WidgetUtils.a.
		if(fromWallet == 1 || toWallet == 1){
			return R.drawable.project_list_wallet_icon;
		}else{
			return WidgetUtils.a(StoneApp.getInstance(), R.drawable.bank_default, 
					"bank_"+bankCode, WidgetUtils.ResType.DRAWABLE);
		}
	}
}
