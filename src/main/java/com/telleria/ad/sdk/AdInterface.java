/*
 * Declares what an ad provider must implement: lifecycle hooks (onCreate, which takes the
 * AdListener, and onDestroy), interstitial setup, availability check and display, interstitial
 * view creation, banner creation into a supplied view, and a showMore entry, each taking an
 * Activity.
 */
package com.telleria.ad.sdk;

import android.app.Activity;
import android.view.View;

public interface AdInterface {
	public void onCreate(Activity context, AdListener adListener);

	public void initInterstitial(Activity context);

	public boolean hasInterstitial(Activity context);

	public boolean showInterstitial(Activity context);

	public View getInterstitialView(Activity context, int size1, int size2);

	public void createBanner(Activity context, View bannerView);

	public void showMore(Activity context);

	public void onDestroy(Activity context);

}
