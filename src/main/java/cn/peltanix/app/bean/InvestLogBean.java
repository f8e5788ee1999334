/*
 * Holds one investment-log entry and formats it for display: addTime as a minute-precision date,
 * username through ToastUtils.maskPhone and the amount through ToastUtils.formatAmount.
 */
package cn.peltanix.app.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ToastUtils;

/**
 * 投资记录bean
 */
public class InvestLogBean extends BaseBean{
	
	/** 用户名（加密）*/
	public String username;

	/** 投资金额（用户） */
	public long invSucc;

	/** 投资登记时间 */
	public long addTime;
	
	public String formatTime(){
		return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(addTime));
	}
	
	public String proguardPhone() {
		return ToastUtils.maskPhone(username);
	}
	
	public String getInvSucc(){
		return ToastUtils.formatAmount(invSucc);
	}
}
