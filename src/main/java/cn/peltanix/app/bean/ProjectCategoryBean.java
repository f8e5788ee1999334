/*
 * Groups projects under one category, with its id, name and description and the ProjectBean
 * entries in spList.
 */
package cn.peltanix.app.bean;

import java.util.List;

/** 
 * 固收项目 .等
 */

public class ProjectCategoryBean extends BaseBean{

	private static final long serialVersionUID = 4014860186390445655L;

	/** 类型ID  */
	public int categoryId;
	
	/** 类型名称 */
	public String categoryName;
	
	/** 描述 */
	public String categoryDesc;
	
	/** 项目 **/
	public List<ProjectBean> spList;
}
