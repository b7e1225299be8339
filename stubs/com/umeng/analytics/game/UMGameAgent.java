// Stand-in for the Umeng game analytics service, which can't be had here: it logs each call.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
	}
}
