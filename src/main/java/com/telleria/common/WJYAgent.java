/*
 * Each call is forwarded unchanged to one shared controller, so banner, interstitial and quit-ad
 * state lives across every activity that uses the facade. Only onCreate does extra work, loading
 * the asset config before the controller is created.
 */
package com.telleria.common;

import android.app.Activity;
import android.widget.LinearLayout;

import com.telleria.ad.AdController;
import com.telleria.ad.AdPosition;
import com.telleria.ad.QuitAd;
import com.telleria.common.feature.ConfigurationUtil;

/**
 * Static facade over the one AdController of the process.
 */
public class WJYAgent {

	/**
	 * Built when the class loads and never replaced, so repeated onCreate calls reuse the same
	 * controller.
	 */
	private static final AdController _controller = new AdController();

	/**
	 * Loads the asset config, then creates the ad SDKs and their interstitial.
	 */
	public static void onCreate(Activity activity, String appKey) {
		// Loaded first, so ConfigurationUtil's switches hold the asset's values rather than their
		// defaults by the time the controller starts.
		ConfigurationUtil.load(activity);
		_controller.onCreate(activity, appKey, false);
	}

	public static LinearLayout createBanner(Activity activity, AdPosition adPosition) {
		return _controller.createBanner(activity, adPosition);
	}

	public static void showInterstitial(Activity activity) {
		_controller.showInterstitial(activity);
	}

	public static void showQuitAd(Activity activity, boolean isInterstitialShow, QuitAd.OnExitListener listener) {
		_controller.showQuitAd(activity, isInterstitialShow, listener);
	}

	public static void onPause(Activity activity) {
		_controller.onPause(activity);
	}

	public static void onResume(Activity activity) {
		_controller.onResume(activity);
	}

	public static void onDestroy(Activity activity) {
		_controller.onDestroy(activity);
	}
}
