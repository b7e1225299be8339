// Stand-in for the Waps ad service, which can't be had here: plain placeholder ad views, and each
// call reports its event to the AdListener it was given.
package com.telleria.ad.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WapsAdSdk implements AdInterface {

	private final String _adType;
	private AdListener _listener;
	private boolean _hasInterstitial = false;

	public WapsAdSdk() {
		this("waps");
	}

	protected WapsAdSdk(String adType) {
		_adType = adType;
	}

	@Override
	public void onCreate(Activity context, AdListener adListener) {
		Log.i(_adType, "onCreate");
		_listener = adListener;
	}

	@Override
	public void initInterstitial(Activity context) {
		_hasInterstitial = true;
		_listener.onInterstitialInitFinish(context, _adType);
	}

	@Override
	public boolean hasInterstitial(Activity context) {
		return _hasInterstitial;
	}

	@Override
	public boolean showInterstitial(Activity context) {
		if (!_hasInterstitial) {
			_listener.onInterstitialNoData(context, _adType);
			return false;
		}
		_listener.onShowInterstitialScreen(context, _adType, _adType);
		return true;
	}

	/**
	 * A LinearLayout, as QuitAd casts it, holding the word AD; sized when both sizes are given,
	 * else at a common interstitial size, 300 x 250 px, as an ad network's own.
	 */
	@Override
	public View getInterstitialView(Activity context, int size1, int size2) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(placeholder(context));
		if (size1 > 0 && size2 > 0) {
			layout.setMinimumWidth(size1);
			layout.setMinimumHeight(size2);
		} else {
			layout.setMinimumWidth(300);
			layout.setMinimumHeight(250);
		}
		return layout;
	}

	@Override
	public void createBanner(Activity context, View bannerView) {
		_listener.onBannerRequestAd(context, _adType, _adType);
		((ViewGroup) bannerView).addView(placeholder(context));
		_listener.onBannerReceiveAd(context, _adType, (ViewGroup) bannerView, _adType);
	}

	@Override
	public void showMore(Activity context) {
		Log.i(_adType, "showMore");
		_listener.onOffersClose(context, _adType);
	}

	@Override
	public void onDestroy(Activity context) {
		Log.i(_adType, "onDestroy");
		_hasInterstitial = false;
	}

	private TextView placeholder(Activity context) {
		TextView text = new TextView(context);
		text.setText("AD " + _adType);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(Color.rgb(30, 90, 160));
		text.setPadding(20, 10, 20, 10);
		return text;
	}
}
