package cn.peltanix.app.bean;

/** 
 * 邀请页面文案
 */

public class InviteTextInfoBean {

	/** id **/
	public String id;
	
	/** 标题 **/
	public String title;
	
	/** 简编 **/
	public String summary;
	
	/** description **/
	public String description;
}
