// Stand-in for the Umeng analytics service, which can't be had here: it logs what it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		Log.i(TAG, "onEvent " + eventId + " " + map);
	}

	public static void reportError(Context context, Throwable e) {
		Log.i(TAG, "reportError " + e);
	}
}
