/*
 * One point of a rate line: a date kept as a string and a float rate.
 */
package cn.peltanix.app.bean;

public class RateLineBean extends BaseBean {

	private static final long serialVersionUID = 1370210909921899508L;

	/** 日期 **/
	public String addTime;
	
	/** 加权值**/
	public float rate;
	
}
