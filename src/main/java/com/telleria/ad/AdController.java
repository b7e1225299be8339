/*
 * Manages ad SDKs created by reflection and a banner that a timer keeps filled. onCreate builds
 * one AdInterface per AdSdk into _adInterfaces, indexed by ordinal. createBanner then adds a
 * full-screen container to the activity and starts a BannerTimer, which every 25 seconds messages
 * BannerHandler, which in turn calls refreshBanner. Only the Waps slot drives the banner,
 * interstitial, offers and quit ads. onCreate must run before createBanner, because createBanner
 * builds banner holders only for slots that are already filled.
 */
package com.telleria.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.telleria.ad.sdk.AdInterface;
import com.telleria.data.WJYConstant;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class AdController {

	public enum AdSdk {
		Waps,
		Mogo
	}

	/**
	 * One slot per AdSdk, indexed by ordinal; a slot is null when that SDK could not be loaded or
	 * constructed.
	 */
	private AdInterface[] _adInterfaces;
	/**
	 * The array's runtime type is LinearLayout[], so storing any other kind of View here throws
	 * ArrayStoreException.
	 */
	private View[] _bannerViews;
	/**
	 * Set once a banner has been requested, so later timer ticks skip rebuilding it;
	 * resetBannerStatus clears it.
	 */
	private boolean _isBannerInited;
	private BannerHandler _handler;
	private BannerTimer _timerRunnable;

	public AdController() {
		_adInterfaces = new AdInterface[AdSdk.values().length];
		_bannerViews = new LinearLayout[AdSdk.values().length];
	}
	
	public LinearLayout createBanner(Activity activity, AdPosition adPosition) {
		// Bottom-centre is the default. The MIDDLE positions and CENTER_BOTTOM have no case and
		// keep it, so LEFT_MIDDLE gives bottom-centre.
		int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		switch(adPosition) {
		case CENTER_TOP: gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; break;
		case LEFT_TOP: gravity = Gravity.TOP | Gravity.LEFT; break;
		case RIGHT_TOP: gravity = Gravity.TOP | Gravity.RIGHT; break;
		case LEFT_BOTTOM: gravity = Gravity.BOTTOM | Gravity.LEFT; break;
		case RIGHT_BOTTOM: gravity = Gravity.BOTTOM | Gravity.RIGHT; break;
		}
		LinearLayout rootContainer = new LinearLayout(activity);
		rootContainer.setGravity(gravity);
		activity.addContentView(rootContainer, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		for (AdSdk sdk : AdSdk.values()) {
			if (_adInterfaces[sdk.ordinal()] != null) {
				_bannerViews[sdk.ordinal()] = new LinearLayout(activity);
			}
		}
		// Only the Waps holder is attached to the container; holders for the other SDKs are
		// created but never added.
		if (_bannerViews[AdSdk.Waps.ordinal()] != null) {
			rootContainer.addView(_bannerViews[AdSdk.Waps.ordinal()]);
		}
		_handler = new BannerHandler(activity, rootContainer);
		_timerRunnable = new BannerTimer();
		// The 1 ms delay makes the first refresh run almost at once; after that, BannerTimer
		// reposts itself.
		_handler.postDelayed(_timerRunnable, 1);
		return rootContainer;
	}
	
	public void onCreate(Activity activity, String channelId, boolean isTestMode) {
		// Clears the banner flag and the old banner view before the SDKs are recreated, so the
		// next timer tick builds a fresh banner.
		resetBannerStatus();
		for (AdSdk sdk : AdSdk.values()) {
			try {
				// For example, Waps loads com.telleria.ad.sdk.WapsAdSdk. If the class cannot be loaded
				// or built, the slot stays null and later calls skip that SDK.
				Class<?> cls = Class.forName(AdController.class.getPackage().getName() + ".sdk." + sdk.name() + "AdSdk");
				Constructor<?> constructor = cls.getConstructor();
				_adInterfaces[sdk.ordinal()] = (AdInterface)constructor.newInstance();
				_adInterfaces[sdk.ordinal()].onCreate(activity, new AdListenerImpl(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		initInterstitial(activity);
	}
	
	public void onDestroy(Activity activity) {
		for (AdSdk sdk : AdSdk.values()) {
			if (_adInterfaces[sdk.ordinal()] != null) {
				_adInterfaces[sdk.ordinal()].onDestroy(activity);
			}
		}
		if (_handler != null) {
			// Stops the refresh loop so the handler no longer posts to a destroyed activity's
			// views.
			_handler.removeCallbacks(_timerRunnable);
		}
	}
	
	public void onPause(Activity activity) {
		if (_handler != null) {
			_handler.removeCallbacks(_timerRunnable);
		}
	}
	
	public void onResume(Activity activity) {
		if (_handler != null) {
			// Restarts the refresh loop that onPause removed.
			_handler.postDelayed(_timerRunnable, 1);
		}
	}
	
	public void resetBannerStatus() {
		_isBannerInited = false;
		if (_bannerViews[AdSdk.Waps.ordinal()] != null) {
			((ViewGroup)_bannerViews[AdSdk.Waps.ordinal()]).removeAllViews();
		}
	}
	
	public void showBanner(Activity activity, View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			refreshBanner(activity, view);
		}
	}
	
	public void hideBanner(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Builds the banner only when all four guards pass: the Waps holder exists, no banner has been
	 * requested yet, the holder is the first child of the given view, and the holder is empty. For
	 * example, after resetBannerStatus the holder is empty and the flag is false, so the next tick
	 * rebuilds the banner.
	 */
	private void refreshBanner(Activity activity, View view) {
		if (_bannerViews[AdSdk.Waps.ordinal()] == null) return;
		if (_isBannerInited) return;
		// Casting to ViewGroup requires view to be a container, such as the one from createBanner.
		if (((ViewGroup)view).getChildAt(0) != _bannerViews[AdSdk.Waps.ordinal()]) return;
		if (_adInterfaces[AdSdk.Waps.ordinal()] != null && ((ViewGroup)_bannerViews[AdSdk.Waps.ordinal()]).getChildCount() <= 0) {
			_isBannerInited = true;
			LinearLayout bannerLayout = new LinearLayout(activity);
			// The SDK fills a new layout, which then replaces the holder's contents.
			_adInterfaces[AdSdk.Waps.ordinal()].createBanner(activity, bannerLayout);
			((ViewGroup)_bannerViews[AdSdk.Waps.ordinal()]).removeAllViews();
			((ViewGroup)_bannerViews[AdSdk.Waps.ordinal()]).addView(bannerLayout);
		}
	}
	
	public void initInterstitial(Activity activity) {
		if (_adInterfaces[AdSdk.Waps.ordinal()] != null) {
			_adInterfaces[AdSdk.Waps.ordinal()].initInterstitial(activity);
		}
	}
	
	public void showInterstitial(Activity activity) {
		if (_adInterfaces[AdSdk.Waps.ordinal()] != null) {
			// The boolean returned by showInterstitial selects which value is logged under the
			// Waps analytics event.
			if (_adInterfaces[AdSdk.Waps.ordinal()].showInterstitial(activity)) {
				Map<String, String> map = new HashMap<String, String>();
		        map.put(WJYConstant.UMENG_EVENT_KEY_POP_AD, WJYConstant.UMENG_EVENT_VALUE_SHOW);
		        MobclickAgent.onEvent(activity, WJYConstant.UMENG_EVENT_ID_WAPS, map);
			} else {
				Map<String, String> map = new HashMap<String, String>();
		        map.put(WJYConstant.UMENG_EVENT_KEY_POP_AD, WJYConstant.UMENG_EVENT_VALUE_NO_FINISHED);
		        MobclickAgent.onEvent(activity, WJYConstant.UMENG_EVENT_ID_WAPS, map);
			}
		}
	}
	
	public void showMore(Activity activity) {
		if (_adInterfaces[AdSdk.Waps.ordinal()] != null) {
			_adInterfaces[AdSdk.Waps.ordinal()].showMore(activity);
			Map<String, String> map = new HashMap<String, String>();
	        map.put(WJYConstant.UMENG_EVENT_KEY_OFFERS, WJYConstant.UMENG_EVENT_VALUE_SHOW);
	        MobclickAgent.onEvent(activity, WJYConstant.UMENG_EVENT_ID_WAPS, map);
		}
	}
	
	public void showQuitAd(Activity activity, boolean isInterstitialShow, QuitAd.OnExitListener listener) {
		// Passes the Waps slot, which is null if that SDK failed to load.
		QuitAd.getInstance().show(activity, _adInterfaces[AdSdk.Waps.ordinal()], isInterstitialShow, listener);
	}
	
	private class BannerHandler extends Handler {
		
		private Activity _activity;
		private View _adView;
		
		public BannerHandler(Activity activity, View adView) {
			_activity = activity;
			_adView = adView;
		}
		
		@Override
		public void handleMessage(Message msg) {
			refreshBanner(_activity, _adView);
		}
	}
	
	private class BannerTimer implements Runnable {
		@Override
		public void run() {
			if (_handler != null) {
				// The message reaches BannerHandler.handleMessage, which calls refreshBanner. The
				// runnable then reposts itself every 25000 ms until it is removed.
				_handler.sendMessage(new Message());
				_handler.postDelayed(this, 25000);
			}
		}
	}
	
}
