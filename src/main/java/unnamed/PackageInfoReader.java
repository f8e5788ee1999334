/*
 * Reads package data through PackageManager. getPackages copies the label, package name and
 * version of each installed package into AppInfo entries. getRequestedPermissions returns the
 * permissions this app requests in its manifest.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PackageInfoReader {
	/**
	 * Retrieves label, package name and version of every installed package
	 * @return list of the installed packages, empty on failure
	 */
	public static ArrayList<AppInfo> getPackages(final Context context, final boolean accurateVersions){
		ArrayList<AppInfo> arr = new ArrayList<AppInfo>();
		// Any exception ends the loop, so the returned list holds just the entries built before
		// the failure.
		try {
			List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
			for(int i = 0; i < packageList.size(); i++){
				PackageInfo pi = packageList.get(i);
				AppInfo entry = new AppInfo();
				// loadLabel resolves the label through the package manager, falling back to the
				// package name when no label is set.
				entry.label = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
				entry.packageName = pi.packageName;
				entry.versionName = pi.versionName;
				entry.versionCode = pi.versionCode;
				arr.add(entry);
			}
		} catch (IndexOutOfBoundsException e){
			e.printStackTrace();
			SdkLogger.logDebug();
		} catch (Exception e){
			e.printStackTrace();
			SdkLogger.logDebug();
		}
		return arr;
	}
	public static String[] getRequestedPermissions(final Context context){
		PackageInfo pi = null;
		PackageManager pm = context.getPackageManager();
		try {
			// GET_PERMISSIONS is needed for requestedPermissions to be filled in; it is still null
			// when the app requests none.
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			SdkLogger.logFailure();
			// A missing own package gives null rather than an empty array, so callers must check
			// for null.
			return null;
		}
		return pi.requestedPermissions;
	}
}
