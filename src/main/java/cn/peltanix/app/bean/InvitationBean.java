/*
 * Plain data holder for invitation results; it has no logic and does not extend BaseBean.
 */
package cn.peltanix.app.bean;

public class InvitationBean {

	public int code;
	
	public String result;
	
	/** 加息比例 **/
	public double invitationAddRate;
	
	/** 邀请个数 **/
	public int invitationCount;
	public long userId;
}
