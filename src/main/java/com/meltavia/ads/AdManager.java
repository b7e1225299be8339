/*
 * Static entry point for ad and analytics calls. init stores the Activity that later ad calls use.
 * Lifecycle methods forward to both UMGameAgent and WJYAgent. Ad requests are posted as message
 * codes to a shared MessageHandler, which runs them on that handler's thread.
 */
package com.meltavia.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.umeng.analytics.game.UMGameAgent;
import com.telleria.ad.AdPosition;
import com.telleria.common.WJYAgent;
import com.telleria.common.feature.ConfigurationUtil;

public class AdManager {

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that first loads this
	 * class, so queued ad requests run there.
	 */
	private static Handler handler = new MessageHandler();
	/**
	 * This field is package-visible so MessageHandler can read it. It stays null until init runs,
	 * and createBanner does nothing while it is null.
	 */
	static Activity activity = null;
	private static LinearLayout banner = null;

	public static void init(Activity activity) {
		AdManager.activity = activity;
		WJYAgent.onCreate(activity, "YOUR_WJY_APP_KEY");
	}

	public static void postMessageOne() {
		handler.sendEmptyMessage(1);
	}

	public static void postMessageTwo() {
		handler.sendEmptyMessage(2);
	}

	public static void requestInterstitial() {
		// Code 3 makes MessageHandler show an interstitial.
		handler.sendEmptyMessage(3);
	}

	public static void requestQuitAd() {
		// Code 4 shows the quit ad, whose exit callback kills the process.
		handler.sendEmptyMessage(4);
	}

	public static void createBanner() {
        if (activity != null){
            banner = WJYAgent.createBanner(activity, AdPosition.CENTER_BOTTOM);
        }
	}

	public static void destroy(Activity activity) {
		WJYAgent.onDestroy(activity);
	}

	public static boolean isAudited() {
		return ConfigurationUtil.isAudited();
	}
	public static void pause(Activity activity) {
		Log.e("onPause",  activity+"" );
		UMGameAgent.onPause(activity);
		WJYAgent.onPause(activity);
	}
	
	public static void resume(Activity activity) {
		Log.e("onResume", activity+"" );
		UMGameAgent.onResume(activity);
		WJYAgent.onResume(activity);
	}
}
