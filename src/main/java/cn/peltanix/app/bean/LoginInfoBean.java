/*
 * Plain data holder for the user data returned after login, including token, user id and login
 * type text.
 */
package cn.peltanix.app.bean;

/** 
 * 登录成功返回用户信息
 */

public class LoginInfoBean extends BaseBean{

	public String username;
	
	public String avatar;
	
	public long userId;

	public String token;
	
	public String realName;
	
	public int loginType;
	
	public String loginTypeTip;
}
