package com.belnetec.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class LogUtil {

	private static boolean _isEnable = false;

	/**
	 * True when the app is built debuggable (android:debuggable in its manifest).
	 */
	public static boolean getDebug(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void setEnable(boolean isEnable) {
		_isEnable = isEnable;
	}
}
