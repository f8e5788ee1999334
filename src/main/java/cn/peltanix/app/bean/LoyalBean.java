/*
 * Plain data holder whose fields are all strings; no logic and no BaseBean parent.
 */
package cn.peltanix.app.bean;

public class LoyalBean{

	public String userId;
	
	public String loyalRate;
	
	public String week;
	
	public String result;
	
	public String code;
}
