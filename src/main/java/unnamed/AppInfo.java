package unnamed;

/**
 * 一个已安装应用的名称和包名（PackageInfoReader）。版本字段是继承自 AppInfo2 的本应用版本。
 */
public class AppInfo extends AppInfo2 {

	public String label;
	public String packageName;
}
