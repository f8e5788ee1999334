/*
 * Plain data holder with id, title, content, summary and a time kept as a string.
 */
package cn.peltanix.app.bean;

public class MaxRateBean {
	
	public int id;
	
	public String title;
	
	public String description;//内容
	
	public String addTime;//时间
	
	public String summary;//简述 
	
}
