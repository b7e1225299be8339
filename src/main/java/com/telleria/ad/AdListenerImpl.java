/*
 * Every callback ends in report, which builds a fresh one-entry map and sends it through
 * MobclickAgent.onEvent, so each SDK event becomes one Umeng event and no state is shared between
 * events. The interstitial callbacks all go through reportPopAd, while the video reward and the
 * offer-wall close share the offers key under the same id. The controller is touched only when a
 * banner is closed. Every callback that returns a value returns false or null, leaving the SDK's
 * default handling in place.
 */
package com.telleria.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.telleria.ad.sdk.AdListener;
import com.telleria.data.WJYConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each ad event to Umeng: interstitial and offer-wall events under the Waps event id,
 * banner events under the Mogo one. Where an SDK names the ad type, the Mogo banner keys record it
 * as their value.
 */
public class AdListenerImpl implements AdListener {

	/**
	 * Used only by onBannerCloseAd; no other callback reads it.
	 */
	private final AdController _controller;

	/**
	 * The controller is not checked for null here, but onBannerCloseAd calls it, so a null
	 * controller only fails on the first banner close.
	 */
	public AdListenerImpl(AdController controller) {
		_controller = controller;
	}

	/**
	 * The value becomes the event's one attribute, e.g. the offers key with "5.0" for a reward of
	 * 5.
	 */
	private static void report(Activity activity, String eventId, String key, String value) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(activity, eventId, map);
	}

	/**
	 * All interstitial events share the Waps id and the pop-ad key, so only the value tells them
	 * apart.
	 */
	private static void reportPopAd(Activity activity, String value) {
		report(activity, WJYConstant.UMENG_EVENT_ID_WAPS, WJYConstant.UMENG_EVENT_KEY_POP_AD, value);
	}

	/**
	 * The caller picks the key, so banner requests, receipts, clicks and lifecycle events are
	 * counted under separate keys of the Mogo id.
	 */
	private static void reportBanner(Activity activity, String key, String value) {
		report(activity, WJYConstant.UMENG_EVENT_ID_MOGO, key, value);
	}

	@Override
	public void onInterstitialInitFinish(Activity activity, String config_id) {
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_INITED);
	}

	/**
	 * false: the SDK closes the interstitial itself.
	 */
	@Override
	public boolean onInterstitialClickCloseButton(Activity activity, String config_id) {
		// The event is reported before returning, so the count is kept even though the SDK does
		// the closing.
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_CLOSE_BUTTON);
		return false;
	}

	/**
	 * null: the SDK shows its own interstitial view.
	 */
	@Override
	public View onInterstitialGetView(Activity activity, String config_id) {
		return null;
	}

	@Override
	public void onInterstitialClickAd(Activity activity, String ad_type, String config_id) {
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_CLICK);
	}

	@Override
	public void onInterstitialRealClickAd(Activity activity, String ad_type, String config_id) {
		// A real click is counted under its own value, separate from the plain click above.
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_REAL_CLICK);
	}

	@Override
	public void onInterstitialCloseAd(Activity activity, String ad_type, boolean active) {
		// The active flag is not reported; every close maps to the same close-dialog value.
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_CLOSE_DIALOG);
	}

	@Override
	public void onInterstitialNoData(Activity activity, String config_id) {
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_NO_DATA);
	}

	/**
	 * false: the SDK keeps its stale ad rather than dropping it.
	 */
	@Override
	public boolean onInterstitialStaleDated(Activity activity, String ad_type, String config_id) {
		// A stale interstitial is reported with the not-finished value.
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_NO_FINISHED);
		return false;
	}

	@Override
	public void onShowInterstitialScreen(Activity activity, String ad_type, String config_id) {
		reportPopAd(activity, WJYConstant.UMENG_EVENT_VALUE_SHOW);
	}

	@Override
	public void onVideoReward(Activity activity, String ad_type, String config_id, double amount) {
		// String.valueOf on the double turns a reward of 5 into "5.0".
		report(activity, WJYConstant.UMENG_EVENT_ID_WAPS, WJYConstant.UMENG_EVENT_KEY_OFFERS, String.valueOf(amount));
	}

	@Override
	public void onBannerInitFinish(Activity activity, String config_id) {
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_BANNER_AD, WJYConstant.UMENG_EVENT_VALUE_CREATE);
	}

	@Override
	public void onBannerCloseMogoDialog(Activity activity, String config_id) {
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_BANNER_AD, WJYConstant.UMENG_EVENT_VALUE_CLOSE_DIALOG);
	}

	@Override
	public void onBannerClickAd(Activity activity, String ad_type, String config_id) {
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_MOGO_BANNER_CLICK, ad_type);
	}

	@Override
	public void onBannerRealClickAd(Activity activity, String config_id) {
		// A real click carries no ad type, so the fixed real-click value shares the click key with
		// the typed clicks.
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_MOGO_BANNER_CLICK, WJYConstant.UMENG_EVENT_VALUE_REAL_CLICK);
	}

	/**
	 * The closed banner is cleared, so the next banner timer tick builds a new one; false lets the
	 * SDK close it as usual.
	 */
	@Override
	public boolean onBannerCloseAd(Activity activity, String config_id) {
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_BANNER_AD, WJYConstant.UMENG_EVENT_VALUE_CANCEL_BUTTON);
		_controller.resetBannerStatus();
		return false;
	}

	@Override
	public void onBannerFailedReceiveAd(Activity activity, String config_id) {
		// A failed receipt shares the received key, with the no-data value where a successful
		// receipt puts the ad type.
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_MOGO_BANNER_RECEIVED, WJYConstant.UMENG_EVENT_VALUE_NO_DATA);
	}

	@Override
	public void onBannerRequestAd(Activity activity, String ad_type, String config_id) {
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_MOGO_BANNER_REQUEST, ad_type);
	}

	@Override
	public void onBannerReceiveAd(Activity activity, String config_id, ViewGroup viewGroup, String ad_type) {
		reportBanner(activity, WJYConstant.UMENG_EVENT_KEY_MOGO_BANNER_RECEIVED, ad_type);
	}

	@Override
	public void onOffersClose(Activity activity, String config_id) {
		// The close shares the offers key with the reward amounts, told apart only by its fixed
		// close value.
		report(activity, WJYConstant.UMENG_EVENT_ID_WAPS, WJYConstant.UMENG_EVENT_KEY_OFFERS, WJYConstant.UMENG_EVENT_VALUE_CLOSE);
	}
}
