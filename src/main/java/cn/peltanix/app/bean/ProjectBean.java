/*
 * Describes one investment project for lists, detail pages and countdowns. It implements
 * CountDownView.TimeInfo by exposing startTime and the server time, which the countdown can
 * overwrite through setServerTime. Text getters map countInterestType and repaymentType codes to
 * fixed labels and format endTime as a date. Column marks group and isShowProgressed for table
 * storage.
 */
package cn.peltanix.app.bean;

import cn.peltanix.app.view.CountDownView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Column;
import unnamed.Table;

@Table(value = 75)
public class ProjectBean extends BaseBean implements CountDownView.TimeInfo, Serializable{
	
	private static final long serialVersionUID = -2681270670737279297L;
	
	/** project id **/
	public long id;
	
	/** 投标类型 -1表示没有这个参数 **/
	public int type = -1;
	
	@Column
	public int group;

	/** 项目名称 */
	public String title;
	
	/** 申购时状态 **/
	public int canSubscribe;
	
	/** 可购次数 1.有可购次数 0.没有可购次数 */
	public int able;
	
	public double percent;
	
	/** 当前用户的年化利率 */
	public double userInterest;
	
	/** 首页预期年化加息利率 */
	public double userRaiseInterest;
	
	/** 利息描述 */
	public String interestDesc;
	
	/** 标的值，总额 */
	public int amount;
	
	/** 项目期限类型，1：定期 3：活期*/
	public int termType;
	
	/** 服务器当前时间**/
	public long currentSystemTime;
	
	public long moneyMax;
	
	public long moneyMin;
	
	public int buyTimes;
	
	/** 剩余几次投资信息(投资时) */
	public String investTimes;
	
	/** 项目开始时间，可能为倒计时 */
	public long startTime;
	
	/** 项目结束时间 */
	public long endTime;
	
	public int newPreferential;
	
	/** 项目期限 */
	public int duration;
	
	/** 理财宝不让未登录用户需要展示的项目图标和项目名称*/
	public List<MessageResultBean.MessageBean> pmList;
	
	/** 计息方式 */
	public int countInterestType;
	
	/** 计息方式名称*/
	public String countInterestTypeText;
	
	/** 还款方式名称*/
	public String repaymentTypeText;
	
	/** 还款方式 */
	public int repaymentType;
	
	/** 钱包名称 */
	public String walletName;
	
	/** 钱包简介 */
	public String walletDesc;
	
	/** 发放说明 */
	public String giveoutInterestDesc;
	
	/** 费率参考 */
	public String rateHint;
	
	/** 回款来源名称 */
	public String repaymentSourceTitle;
	
	/** 投向描述 */
	public String investDirectionTitle;
	
	/** 标的状态 */
	public int status;
	
	/** 项目类型ID。类型ID  */
	public int categoryId;
	
	/** 客户端判断投资成功后跳转处理*/
	public int clickAction;
	
	/** 是否为H5页面 1:为H5 */
	public int isH5;
	
	/** 跳转支付成功页面，1：是，其他：否  */
	public int paySucByH5;
	
	public long collectamount;
	
	@Column
	public boolean isShowProgressed;
	
	/**
	 * With the next two methods, this lets CountDownView read the start and server times and push
	 * an updated server time back into currentSystemTime.
	 */
	@Override
	public long getStartTime() {
		return startTime;
	}

	@Override
	public long getServerTime() {
		return currentSystemTime;
	}

	@Override
	public void setServerTime(long time) {
		currentSystemTime = time;
	}
	
	public CharSequence getInterestType() {
		String interestType = "T(成交日)+1";
		// Codes 1 to 4 map to T+0 to T+3, so 3 gives T(成交日)+2; any other code, including 0, keeps
		// the T+1 default.
		switch (countInterestType) {
		case 1:
			interestType = "T(成交日)+0";
			break;
		case 2:
			interestType = "T(成交日)+1";
			break;
		case 3:
			interestType = "T(成交日)+2";
			break;
		case 4:
			interestType = "T(成交日)+3";
			break;
		}
		
		return interestType;
	}
	
	public CharSequence getRepaymentType(){
		String interestType = "一次性还本付息，到期自动打款到付款银行卡";
		// Only code 2 selects the monthly interest text; 1 and every other value give the one-off
		// repayment text.
		switch (repaymentType) {
		case 1://1：一次性还本付息，到期自动打款到付款银行卡 
			interestType = "一次性还本付息，到期自动打款到付款银行卡";
			break;
		case 2://按每月20号付息，到期还本和剩余利息
			interestType = "按每月20号付息，到期还本和剩余利息";
			break;
		default:
			interestType = "一次性还本付息，到期自动打款到付款银行卡";
			break;
		}

		return interestType;
	}
	
	public String getEndTime() {
		SimpleDateFormat end = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// endTime is read as epoch milliseconds and shown as a day in the default locale.
		return end.format(new Date(endTime));
	}
	
	// 钱包数据
	public FundBean sProjectModelFund;
	
}
