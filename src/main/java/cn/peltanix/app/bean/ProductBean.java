/*
 * Chart data: string labels for the horizontal axis, Float values for the vertical axis and a list
 * of rate lines.
 */
package cn.peltanix.app.bean;

import java.util.List;

public class ProductBean extends BaseBean {
	
	/**水平坐标 **/
	public String[] horizontalCoordinate;
	
	/**垂直坐标 **/
	public Float[] verticalCoordinate;
	
	public List<ProductRateLineBean> date;
	
}
