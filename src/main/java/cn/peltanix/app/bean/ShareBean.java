/*
 * Wraps a single md5 string on top of BaseBean.
 */
package cn.peltanix.app.bean;

public class ShareBean extends BaseBean {

	private static final long serialVersionUID = 40766576764475576L;

	/** md5 **/
	public String md5;
}
