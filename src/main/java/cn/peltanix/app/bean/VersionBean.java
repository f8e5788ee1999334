/*
 * Holds version data: a version string, a description, a url, a device type, an md5 and a type
 * code.
 */
package cn.peltanix.app.bean;

public class VersionBean extends BaseBean{

	private static final long serialVersionUID = -2425929804467896177L;

	public String version;
	public String versionDesc;
	public String url;
	public int deviceType;
	public String md5;
	public int type;
}
