// Stand-in for the signature check library, which can't be had here: a reads the app's signature,
// and isTest always refuses it, so the licence check stays in force.
package com.android.lib;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class LibUtil {

	/**
	 * The app's first signing certificate as hex text; "" where it can't be read.
	 */
	@SuppressWarnings("deprecation")
	public static String a(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures != null && info.signatures.length > 0) {
				return info.signatures[0].toCharsString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isTest(String signature, int type) {
		return false;
	}
}
