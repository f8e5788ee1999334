/*
 * Describes one wallet product line with its rates, rules and labels. The three getters format the
 * base rate, the added rate and their total through ToastUtils helpers.
 */
package cn.peltanix.app.bean;

import java.util.ArrayList;

import unnamed.ToastUtils;

public class ProductRateLineBean extends BaseBean {
	
	/** 加权集合**/
	public ArrayList<Float> walletRates;
	
	/**收益说明**/
	public String interestDesc;
	
	/**奖励类型**/
	public String walletType;
	
	/**年化利率**/
	public double interest;
	
	/**加息利率**/
	public double additioninterest;
	
	/**首页推荐标签**/
	public String homePageLabels;
	
	/**是否可赎回  1：是, 0：否**/
	public int canWithdraw;
	
	/**是否可赎回描述**/
	public String securityGuarantee;
	
	/**对应的理财宝产品名称**/
    public String title;
    
    /**钱包项目参与用户列表**/
    public String[] labels;
    
    /**钱包产品购买规则**/
    public String rechargeRules;
    
    /**钱包产品赎回规则**/
    public String withdrawRules;
    
    /**钱包子项目类型 1：定期 3：活期**/
    public int type;
    
    public String getAdditionInterest(){
    	return ToastUtils.formatAdditionRate(additioninterest);
    }
    
    public String getInterest(){
    	return ToastUtils.formatNumber(interest);
    }
    
    /** 平台钱包产品收益加息后的总利率 */
    public String getTotalInterset(){
    	// Adds the rates before formatting, so 6.5 and 1.2 are formatted once as 7.7.
    	return ToastUtils.formatNumber(interest+additioninterest);
    }
}
