/*
 * Plain data holder with a description and an isAwards flag on top of BaseBean.
 */
package cn.peltanix.app.bean;

/** 
 * 注册回馈
 */

public class Lotter extends BaseBean {

	public String desc;
	
	public int isAwards;
}
