/*
 * Static launcher helpers for an Activity. They add a home-screen shortcut on the UI thread, run
 * the Umeng update check, open the "more" URL from resources, and report uncaught crashes to Umeng
 * outside debug builds. They also schedule a delayed signature check that, if it fails, finishes
 * the activity and exits the process. The signature check keeps the activity and handler in static
 * fields.
 */
package com.telleria.common.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.android.lib.LibUtil;
import com.belnetec.lib.CrashHandler;
import com.belnetec.lib.LogUtil;
import com.belnetec.lib.content.res.ResourceUtil;
import com.belnetec.lib.listener.OnCrashListener;
import com.telleria.data.WJYConstant;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class LauncherUtil {

	/**
	 * Last enable state passed to createShortcuts, forced false when the activity is null or
	 * finishing.
	 */
	private static boolean _isEnable = false;

	/**
	 * 快捷方式
	 * 
	 * @param activity
	 * @param isEnable
	 */
	public static void createShortcuts(final Activity activity,
			boolean isEnable) {
		if (LogUtil.getDebug(activity)) {
			LogUtil.setEnable(true);
		}
		// A null or finishing activity disables the shortcut step regardless of isEnable.
		if (activity == null || activity.isFinishing()) {
			_isEnable = false;
		} else {
			_isEnable = isEnable;
		}
		if (_isEnable && activity != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ShortcutsUtil.addShortcut(activity);
				}
			});
		}
	}

	/**
	 * 检查更新
	 * 
	 * @param context
	 */
	public static void checkUpdate(Context context) {
		UmengUpdateAgent.update(context);
	}

	/**
	 * 获取其它应用
	 * 
	 * @param activity
	 */
	public static void showMoreGame(Activity activity, boolean isEnable) {
		if (isEnable && activity != null && !activity.isFinishing()) {
			Intent visitMoreAppIntent = new Intent();
			visitMoreAppIntent.setAction(Intent.ACTION_VIEW);
			visitMoreAppIntent.setData(Uri.parse(activity.getString(ResourceUtil.getString(activity, WJYConstant.WJY_URL))));
			activity.startActivity(visitMoreAppIntent);
		}
	}

	private static Handler _checkSignHandler;
	private final static int CHECK_SIGN_THREAD_DELAY = 20000;

	private static Activity _activity;

	/**
	 * 开启签名检查
	 * 
	 * @param activity
	 */
	public static void addSignCheck(Activity activity) {
		_activity = activity;
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the UI thread. The check fires 20000 ms later.
		_checkSignHandler = new Handler();
		_checkSignHandler.postDelayed(new DelayThreadFirst(),
				CHECK_SIGN_THREAD_DELAY);
	}

	/**
	 * Skips the check when configuration disables it or the app is in debug mode. Otherwise, if
	 * the LibUtil test returns false, it finishes the stored activity and exits the process.
	 */
	static class DelayThreadFirst implements Runnable {

		@Override
		public void run() {
			if (ConfigurationUtil.isSupportSigncheck()) {
				if (!LogUtil.getDebug(_activity)) {
					if (!LibUtil.isTest(
							LibUtil.a(_activity),
							0)) {
						_activity.finish();
						System.exit(0);
					}
				}
			}
		}
	}
	
	/**
	 * 统计崩溃情况
	 * 
	 * @param context
	 */
	public static void catchUncaughtException(Context context) {
		// Crash reporting is installed only in non-debug builds, and each crash is forwarded to
		// MobclickAgent.reportError.
		if (!LogUtil.getDebug(context)) {
			CrashHandler.getInstance().init(context, new OnCrashListener() {

				@Override
				public void onCrashEvent(Context context, Throwable e) {
					MobclickAgent.reportError(context, e);
				}
			});
		}
	}
}
