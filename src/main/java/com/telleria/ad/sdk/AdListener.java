/*
 * Callbacks through which an ad implementation reports interstitial, video reward, banner and
 * offers events back to the app. Each receives the Activity, and most also receive a config id and
 * an ad type. Four methods hand a value back to the caller: onInterstitialClickCloseButton,
 * onInterstitialStaleDated and onBannerCloseAd return booleans, and onInterstitialGetView returns
 * a View for the interstitial. onVideoReward carries the reward as a double amount.
 */
package com.telleria.ad.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdListener {

	void onInterstitialInitFinish(Activity activity, String config_id);

	boolean onInterstitialClickCloseButton(Activity activity, String config_id);

	View onInterstitialGetView(Activity activity, String config_id);

	void onInterstitialClickAd(Activity activity, String ad_type,
			String config_id);

	void onInterstitialRealClickAd(Activity activity, String ad_type,
			String config_id);

	void onInterstitialCloseAd(Activity activity, String ad_type,
			boolean active);

	void onInterstitialNoData(Activity activity, String config_id);

	boolean onInterstitialStaleDated(Activity activity, String ad_type,
			String config_id);

	void onShowInterstitialScreen(Activity activity, String ad_type,
			String config_id);

	void onVideoReward(Activity activity, String ad_type, String config_id,
			double amount);

	void onBannerInitFinish(Activity activity, String config_id);

	void onBannerCloseMogoDialog(Activity activity, String config_id);

	void onBannerClickAd(Activity activity, String ad_type, String config_id);

	void onBannerRealClickAd(Activity activity, String config_id);

	boolean onBannerCloseAd(Activity activity, String config_id);

	void onBannerFailedReceiveAd(Activity activity, String config_id);

	void onBannerRequestAd(Activity activity, String ad_type, String config_id);

	void onBannerReceiveAd(Activity activity, String config_id,
			ViewGroup viewGroup, String ad_type);

	void onOffersClose(Activity activity, String config_id);

}
