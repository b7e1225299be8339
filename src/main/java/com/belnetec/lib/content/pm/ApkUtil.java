/*
 * Reads metadata from an APK file on disk without installing it, by asking PackageManager to parse
 * the archive at the given path. Each getter parses the file again on its own and returns null, or
 * -1 for the version code, when parsing yields nothing. checkPackageValid combines three of these
 * getters and accepts an archive only when it gives a non-empty package name, a version code other
 * than -1 and a loadable icon.
 */
package com.belnetec.lib.content.pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.belnetec.lib.StringUtil;

public class ApkUtil {
	
	public static String getPackageName(Context context, String apkFilePath) {
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象  
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, 0);
		if (packageInfo != null) {
			return packageInfo.packageName;
		}
		
		return null;
	}
	
	public static int getVersionCode(Context context, String apkFilePath) {
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象  
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, 0);
		if (packageInfo != null) {
			return packageInfo.versionCode;
		}
		
		return -1;
	}
	
	public static String getVersionName(Context context, String apkFilePath) {
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象  
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, 0);
		if (packageInfo != null) {
			return packageInfo.versionName;
		}
		
		return null;
	}
	
	public static Drawable getIcon(Context context, String apkFilePath) {
		PackageManager pm = context.getPackageManager(); // 获得PackageManager对象  
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, 0);
		if (packageInfo != null) {
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			if (appInfo != null) {
				// Pointing publicSourceDir at the archive lets PackageManager load the icon
				// resources from the uninstalled file instead of from an installed package.
				appInfo.publicSourceDir = apkFilePath;
				return pm.getApplicationIcon(appInfo);
			}
		}
		
		return null;
	}
	
	public static boolean checkPackageValid(Context context, String apkFilePath) {
		String packageName = getPackageName(context, apkFilePath);
		int versionCode = getVersionCode(context, apkFilePath);
		Drawable icon = getIcon(context, apkFilePath);
		// The archive is parsed three times here, once by each getter.
		return !StringUtil.isEmpty(packageName) && versionCode != -1 && icon != null;
	}
}
