/*
 * Holds one wallet entry plus wallet summary figures, and renders an entry's time, signed amount
 * and status as HTML-colored strings. The type code chooses which timestamp and which status field
 * are used.
 */
package cn.peltanix.app.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ToastUtils;

/**
 * 类描述：钱包数据bean
 */
public class WalletBean extends BaseBean {

	private static final long serialVersionUID = -8093948645475545372L;
	
	//钱包相关
	public double walletTotle; //钱包余额
	public double interest;
	public int type; // 1:充值 2:提现
	public double value;
	public int status; // 1:已到账 2:处理中 3:等待处理
	public long addTime;
	public String title;

	public int withdrawalCount;
	public double monthInterest;//本月收益
	public double weekInterest;//一周内收益
	public double yesterdayInterestRate;//昨日年化收益
	public double yesterdayInterest;//昨日收益
	public double walletInterestTotle;//累积收益
	public long interestTime;

	public double mostWithdrawal;

	public double bbinRate;
	public double bbinRatemoney;
	public double bbinMoney;

	//交易状态
	public int payStatus=Integer.MAX_VALUE;//1交易中 　2.交易成功 3.交易失败

	public String formatTime(){
		//type为3时显示计息时间
		return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
				.format(new Date(type== 3?interestTime:addTime));
	}

	/**
	 * Positive values get an explicit plus and negatives keep their own sign. A zero value shows
	 * interest instead, also with a plus.
	 */
	public String formatValue(){
		if (value>0) {
			return String.format("<FONT COLOR='#333333'>+%s</FONT>", ToastUtils.formatDecimal(value,4));
		}else if(value<0){
			return String.format("<FONT COLOR='#333333'>%s</FONT>", ToastUtils.formatDecimal(value,4));
		}else {
			return String.format("<FONT COLOR='#333333'>+%s</FONT>", ToastUtils.formatDecimal(interest,4));
		}
	}


	//交易状态 充值（type=1）看payStatus，提现（type=2）看status
	public String statusString(){
		// The literal gone is returned for any unmatched type or status code.
		if (type==1) {
			//充值交易状态
			return payStatus==1 ? "<FONT COLOR='#FFA500'>交易中</FONT>"
					:payStatus==2 ? "<FONT COLOR='#999999'>交易成功</FONT>"
					:payStatus==3 ? "<FONT COLOR='#FF0000'>交易失败</FONT>":"gone";
		}else if (type==2) {
			//提现状态
			return status==3 ? "<FONT COLOR='#FFA500'>等待处理</FONT>"
					:status==2 ? "<FONT COLOR='#FFA500'>处理中</FONT>"
					:status==1 ? "<FONT COLOR='#999999'>已到账</FONT>":"gone";

		}else {
			return "gone";
		}
	}
}
