/*
 * Plain mutable holder for one installed app's details.
 */
package unnamed;

/**
 * 一个已安装应用的名称、包名和版本（PackageInfoReader）。
 */
public class AppInfo {

	public String label;
	public String packageName;
	public String versionName;
	public int versionCode;
}
