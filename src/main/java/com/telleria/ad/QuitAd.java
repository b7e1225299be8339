/*
 * Shows an exit-confirmation dialog that, when the ad interface reports an interstitial, places
 * that ad between a title strip and a row or column of exit, cancel and more buttons, and
 * otherwise falls back to a plain AlertDialog. show() creates the shared static _dialog and keeps
 * the ad interface in _adSdk, then builds a portrait or landscape layout for the current
 * orientation. The button listeners later read both fields, so show() must run before any button
 * is clicked and before close() does anything. Showing the dialog and each button click are logged
 * as MobclickAgent events, with the action as the value.
 */
package com.telleria.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.telleria.ad.sdk.AdInterface;
import com.telleria.data.WJYConstant;

import java.util.HashMap;

/****
 * 退出广告
 */
public class QuitAd {

	/**
	 * Static and replaced on every show() call, so close() and the button listeners act only on
	 * the dialog from the latest show(); the earlier one stays referenced by nothing here.
	 */
	static Dialog _dialog; // 全局
	/**
	 * Created lazily by getInstance() and reused for every later call.
	 */
	private static QuitAd _instance;
	/**
	 * Set on each show(); the portrait and landscape builders and the more button call it, and
	 * they run only when it was non-null.
	 */
	AdInterface _adSdk;

	public static QuitAd getInstance() {
		if (_instance == null) {
			_instance = new QuitAd();
		}
		return _instance;
	}

	/**
	 * A null adSdk counts as "no interstitial" and goes straight to the plain confirmation dialog.
	 */
	public void show(final Activity activity, AdInterface adSdk, boolean fullScreen,
			final OnExitListener listener) {
		_adSdk = adSdk;

		// The translucent themes let the 80-alpha black backdrop of the built layout dim the
		// activity underneath instead of covering it.
		int style = 0;
		if (fullScreen) {
			style = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
		} else {
			style = android.R.style.Theme_Translucent_NoTitleBar;
		}

		// Built before the branch, so _dialog is replaced even when the plain AlertDialog is shown
		// instead.
		_dialog = new Dialog(activity, style);
		boolean hasInterstitial = false;
		if (null != adSdk) {
			hasInterstitial = adSdk.hasInterstitial(activity);
		}

		if (hasInterstitial) {
			// Only an exact ORIENTATION_PORTRAIT picks the vertical layout; landscape and any
			// other value get the side-by-side layout.
			int orientation = activity.getResources().getConfiguration().orientation;
			LinearLayout layout;
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				layout = getQuitView_Portrait(activity, _dialog, listener);
			} else {
				layout = getQuitView_Landscape(activity, _dialog, listener);
			}

			// A null layout means getInterstitialView returned null, so the same plain
			// confirmation is used even though hasInterstitial was true.
			if (layout != null) {
				_dialog.setContentView(layout);
				_dialog.show();
			} else {
				new AlertDialog.Builder(activity).setTitle("退出提示")
						.setMessage("确定要退出当前应用吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (null != dialog) {
									dialog.cancel();
								}
								activity.finish();

								// Unlike the no-interstitial fallback further down, this confirm
								// handler also notifies the listener after finishing the activity.
								if (listener != null) {
									listener.onExitEvent();
								}
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create().show();
			}

			// Recorded after either branch above, so a "show" event is logged even when the ad
			// view came back null and the plain dialog appeared.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(WJYConstant.UMENG_EVENT_KEY_QUIT_AD, WJYConstant.UMENG_EVENT_VALUE_SHOW);
			MobclickAgent.onEvent(activity, WJYConstant.UMENG_EVENT_ID_WAPS, map);
		} else {
			// Confirming here only finishes the activity; the listener is not called on this path.
			new AlertDialog.Builder(activity).setTitle("退出提示")
					.setMessage("确定要退出当前应用吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (null != dialog) {
								dialog.cancel();
							}
							activity.finish();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create().show();
		}
	}

	/**
	 * Safe to call before any show(): it does nothing while _dialog is null or not showing.
	 */
	public void close() {
		if (null != _dialog && _dialog.isShowing()) {
			_dialog.cancel();
		}
	}

	/**
	 * Stacks the title, the ad and a full-width button row vertically inside a full-screen dimmed
	 * backdrop; returns null, with nothing attached to the dialog, when the SDK has no view.
	 */
	private LinearLayout getQuitView_Portrait(final Activity activity, final Dialog dialog,
			final OnExitListener listener) {
		int dSize = getDisplaySize(activity);
		// 确定要退出吗
		float[] outerR1 = new float[] { 10, 10, 10, 10, 0, 0, 0, 0 };
		// Radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
		// corners, so only the title's top corners are rounded.
		RoundRectShape rr1 = new RoundRectShape(outerR1, null, null);
		ShapeDrawable dd1 = new ShapeDrawable(rr1);
		dd1.getPaint().setColor(Color.argb(240, 10, 10, 10));
		// 退出/取消/更多按钮的背景色
		float[] outerR2 = new float[] { 0, 0, 0, 0, 10, 10, 10, 10 };
		// Only the bottom corners are rounded here, so title, ad and buttons read as one rounded
		// card.
		RoundRectShape rr2 = new RoundRectShape(outerR2, null, null);
		ShapeDrawable dd2 = new ShapeDrawable(rr2);
		dd2.getPaint().setColor(Color.argb(240, 20, 20, 20));

		// ////////////////////////////////////////////////////////////////////////////
		// 全屏半透明背景
		LinearLayout tl = new LinearLayout(activity);
		tl.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Alpha 80 of 255 gives a light dim over the whole screen behind the card.
		tl.setBackgroundColor(Color
				.argb(80, 0, 0, 0));
		tl.setGravity(Gravity.CENTER);
		tl.setOrientation(LinearLayout.VERTICAL);

		// ////////////////////////////////////////////////////////////
		// 标题和广告的容器
		final RelativeLayout rl = new RelativeLayout(activity);
		rl.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rl.setGravity(Gravity.CENTER);

		LinearLayout llTitle = new LinearLayout(activity);
		TextView textview = new TextView(activity); // 确定要退出吗
		textview.setText("确定要退出吗？");
		textview.setTextSize(18);
		textview.setTextColor(Color.WHITE);
		llTitle.setId((int) System.currentTimeMillis()); // 确定要退出吗，这里给指定id，是为下面的对象指定参照对象用的
		// dSize is the short-side bucket from getDisplaySize: 320 and 240 get tighter vertical
		// padding, and every other bucket, including the default 480, gets 15.
		if (dSize == 320) {
			llTitle.setPadding(10, 10, 0, 10);
		} else if (dSize == 240) {
			llTitle.setPadding(10, 5, 0, 5);
		} else {
			llTitle.setPadding(15, 15, 0, 15);
		}
		llTitle.setBackgroundDrawable(dd1);
		llTitle.addView(textview);

		// 这个是获取下面广告的对象
		LinearLayout mLayout;
		// Passing 0, 0 leaves the ad size to the SDK; the returned view is cast, so it has to be a
		// LinearLayout.
		View view = _adSdk.getInterstitialView(activity, 0, 0);
		if (null != view) {
			mLayout = (LinearLayout) view;
		} else {
			return null;
		}
		mLayout.setBackgroundColor(Color.argb(200, 40, 40, 40));
		// The title's alignment rules and the ad's BELOW rule refer to these ids, so both are set
		// before the LayoutParams rules below are built.
		mLayout.setId((int) (System.currentTimeMillis() + 1)); // 广告的那边，也给id，是为了确定“确定要退出吗”对象的参照对象
		mLayout.setPadding(5, 0, 5, 0);

		// 退出/取消/更多按钮的一个对象
		LinearLayout blayout = new LinearLayout(activity);
		blayout.setGravity(Gravity.CENTER);
		blayout.setOrientation(LinearLayout.HORIZONTAL);
		blayout.setPadding(3, 10, 3, 10);
		blayout.setBackgroundDrawable(dd2);
		blayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// In portrait each button gets weight 1, so the three split the full-width row equally.
		Button mExitBtn = createOkBtn(activity, Configuration.ORIENTATION_PORTRAIT, listener);
		Button mCancelBtn = createCancelBtn(activity, Configuration.ORIENTATION_PORTRAIT);
		Button mMoreBtn = createMoreBtn(activity, Configuration.ORIENTATION_PORTRAIT);
		blayout.addView(mExitBtn);
		blayout.addView(mCancelBtn);
		blayout.addView(mMoreBtn);

		// Aligning the title's left and right edges to the ad makes the title strip exactly as
		// wide as the ad.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 参照广告本身
		params1.addRule(RelativeLayout.ALIGN_LEFT, mLayout.getId());
		params1.addRule(RelativeLayout.ALIGN_RIGHT, mLayout.getId());

		// The ad sits directly under the title.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 参照“确定要退出”的下面
		params2.addRule(RelativeLayout.BELOW, llTitle.getId());

		rl.addView(llTitle, params1);
		rl.addView(mLayout, params2);

		LinearLayout quitLayout = new LinearLayout(activity);
		quitLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		quitLayout.setOrientation(LinearLayout.VERTICAL);
		quitLayout.addView(rl); // 把带有“确定要退出吗”和广告的对象加入
		quitLayout.addView(blayout); // 把“退出/取消/更多”按钮加入

		tl.addView(quitLayout);

		// 当对话消失，要清除掉下面布局的广告对象
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Every button path and close() end in cancel(), so this runs on each dismissal
				// and empties the container, detaching the title and ad views.
				rl.removeAllViews();
			}
		});

		return tl;
	}

	// ////////////////////////////////横屏/////////////////////////////////////////////

	private LinearLayout getQuitView_Landscape(final Activity activity,
			final Dialog dialog, final OnExitListener listener) {
		// 确定要退出吗
		float[] outerR1 = new float[] { 10, 10, 0, 0, 0, 0, 10, 10 };
		// Rounds the top-left and bottom-left corners, so the title forms the card's left edge;
		// the buttons below take the right-hand corners.
		RoundRectShape rr1 = new RoundRectShape(outerR1, null, null);
		ShapeDrawable dd1 = new ShapeDrawable(rr1);
		dd1.getPaint().setColor(Color.argb(200, 10, 10, 10));
		// 退出/取消/更多按钮的背景色
		float[] outerR2 = new float[] { 0, 0, 10, 10, 10, 10, 0, 0 };
		RoundRectShape rr2 = new RoundRectShape(outerR2, null, null);
		ShapeDrawable dd2 = new ShapeDrawable(rr2);
		dd2.getPaint().setColor(Color.argb(200, 20, 20, 20));

		// ////////////////////////////////////////////////////////////////////////////
		// 全屏半透明背景
		LinearLayout tl = new LinearLayout(activity);
		tl.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		tl.setBackgroundColor(Color
				.argb(80, 0, 0, 0));
		tl.setGravity(Gravity.CENTER);
		tl.setOrientation(LinearLayout.HORIZONTAL);

		// ////////////////////////////////////////////////////////////
		// 标题和广告的容器
		final RelativeLayout rl = new RelativeLayout(activity);
		rl.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rl.setGravity(Gravity.CENTER);

		LinearLayout llTitle = new LinearLayout(activity);
		TextView textview = new TextView(activity); // 确定要退出吗
		textview.setText("确定要退出吗？");
		textview.setTextSize(18);
		// A width of one em wraps the title text so the characters run down in a narrow vertical
		// strip beside the ad.
		textview.setEms(1);
		textview.setTextColor(Color.WHITE);
		llTitle.setId((int) System.currentTimeMillis()); // 确定要退出吗，这里给指定id，是为下面的对象指定参照对象用的
		llTitle.setPadding(10, 10, 10, 0);
		llTitle.setBackgroundDrawable(dd1);
		llTitle.addView(textview);

		// 这个是获取下面广告的对象
		LinearLayout mLayout;
		// The raw display height in pixels.
		int screenH = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Leaves 130 pixels of the height for the rest of the card; on a 480-high screen the ad is
		// requested at 480 - 75 - 55 = 350 by 350.
		int adSize = screenH - 75 - 55;
		View view;
		// Above 480 pixels the 0, 0 size lets the SDK size the ad itself, as in portrait.
		if (screenH <= 480) { // 当屏幕高不大于480时候，设定大小
			view = _adSdk.getInterstitialView(activity, adSize, adSize);
		} else { // 不然广告就自适应大小
			view = _adSdk.getInterstitialView(activity, 0, 0);
		}
		if (null != view) {
			mLayout = (LinearLayout) view;
		} else {
			return null;
		}

		mLayout.setBackgroundColor(Color.argb(200, 40, 40, 40));
		mLayout.setId((int) (System.currentTimeMillis() + 1)); // 广告的那边，也给id，是为了确定“确定要退出吗”对象的参照对象
		mLayout.setPadding(2, 0, 2, 0);

		// 退出/取消/更多按钮的一个对象
		LinearLayout outButtLayout = new LinearLayout(activity);
		// Column to the right of the ad: exit and cancel sit at the top and the more button at the
		// bottom.
		outButtLayout.setOrientation(LinearLayout.VERTICAL);
		outButtLayout.setBackgroundDrawable(dd2);
		outButtLayout.setPadding(3, 8, 3, 3);
		outButtLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		LinearLayout hLayout = new LinearLayout(activity);
		hLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		hLayout.setOrientation(LinearLayout.VERTICAL);
		hLayout.setGravity(Gravity.TOP);

		// Matching the parent height with bottom gravity pushes the more button down to the lower
		// end of the button column.
		LinearLayout jt = new LinearLayout(activity);
		jt.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		jt.setGravity(Gravity.BOTTOM);

		// No weight in landscape; the buttons keep their natural size within the vertical column.
		Button mExitBtn = createOkBtn(activity, Configuration.ORIENTATION_LANDSCAPE, listener);
		Button mCancelBtn = createCancelBtn(activity, Configuration.ORIENTATION_LANDSCAPE);
		Button mMoreBtn = createMoreBtn(activity, Configuration.ORIENTATION_LANDSCAPE);
		hLayout.addView(mExitBtn);
		hLayout.addView(mCancelBtn);
		jt.addView(mMoreBtn);

		outButtLayout.addView(hLayout);
		outButtLayout.addView(jt);

		// Aligning top and bottom to the ad makes the vertical title strip as tall as the ad.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 参照广告本身
		params1.addRule(RelativeLayout.ALIGN_TOP, mLayout.getId());
		params1.addRule(RelativeLayout.ALIGN_BOTTOM, mLayout.getId());

		// The ad sits directly to the right of the title.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 参照“确定要退出”的右边
		params2.addRule(RelativeLayout.RIGHT_OF, llTitle.getId());

		rl.addView(llTitle, params1);
		rl.addView(mLayout, params2);

		LinearLayout quitLayout = new LinearLayout(activity);
		quitLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Title, ad and buttons sit in one horizontal line.
		quitLayout.setOrientation(LinearLayout.HORIZONTAL);
		quitLayout.addView(rl); // 把带有“确定要退出吗”和广告的对象加入
		quitLayout.addView(outButtLayout); // 把“退出/取消/更多”按钮加入

		tl.addView(quitLayout);

		// 当对话消失，要清除掉下面布局的广告对象
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Same cleanup as portrait: empties the container on any cancel.
				rl.removeAllViews();
			}
		});

		return tl;
	}

	// 退出按钮
	private Button createOkBtn(final Context context, int orientation,
			final OnExitListener listener) {
		// Only ORIENTATION_PORTRAIT gives weight 1; the other value gets plain wrap-content
		// params.
		Button okButton = new Button(context);
		if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			okButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} else {
			okButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		okButton.setText(" 退 出 ");
		// Logs the exit event first, then cancels the dialog, finishes the activity and finally
		// calls the listener.
		okButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(WJYConstant.UMENG_EVENT_KEY_QUIT_AD, WJYConstant.UMENG_EVENT_VALUE_EXIT_BUTTON);
				MobclickAgent.onEvent(context, WJYConstant.UMENG_EVENT_ID_WAPS, map);

				// Cancelling fires the builder's cancel listener, which clears the ad container
				// before the activity finishes.
				if (null != _dialog) {
					_dialog.cancel();
				}
				((Activity) context).finish();

				// The listener is optional; null simply skips the callback.
				if (listener != null) {
					listener.onExitEvent();
				}
			}
		});

		return okButton;
	}

	// 取消按钮
	private Button createCancelBtn(final Context context, int orientation) {
		// Same weight rule as the exit button, so all three share the portrait row evenly.
		Button cancelButton = new Button(context);
		if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			cancelButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} else {
			cancelButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		cancelButton.setText(" 取 消 ");
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				// Closes only the dialog and leaves the activity running; the cancel event is
				// logged afterwards.
				_dialog.cancel();

				HashMap<String, String> map = new HashMap<String, String>();
				map.put(WJYConstant.UMENG_EVENT_KEY_QUIT_AD, WJYConstant.UMENG_EVENT_VALUE_CANCEL_BUTTON);
				MobclickAgent.onEvent(context, WJYConstant.UMENG_EVENT_ID_WAPS, map);
			}
		});
		return cancelButton;
	}

	// 更多按钮
	private Button createMoreBtn(final Activity activity, int orientation) {
		// Takes an Activity rather than a Context because showMore needs one.
		Button moreButton = new Button(activity);
		if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			moreButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} else {
			moreButton.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		moreButton.setText(" 更 多 ");
		moreButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				// Hands control to the SDK first and then cancels the dialog, so the ad container
				// is cleared on this path too.
				_adSdk.showMore(activity);
				if (null != _dialog) {
					_dialog.cancel();
				}

				HashMap<String, String> map = new HashMap<String, String>();
				map.put(WJYConstant.UMENG_EVENT_KEY_QUIT_AD, WJYConstant.UMENG_EVENT_VALUE_MORE_BUTTON);
				MobclickAgent.onEvent(activity, WJYConstant.UMENG_EVENT_ID_WAPS, map);
			}
		});
		return moreButton;
	}

	// //////////////////////////////////////////////////////////////////////
	// 按屏幕短边获取尺寸档位
	private int getDisplaySize(final Context activity) {
		// Reduces the screen to a size bucket based on its shorter side; any exception falls
		// through to the 480 default.
		try {
			WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			int screenWidth = wm.getDefaultDisplay().getWidth();
			int screenHeight = wm.getDefaultDisplay().getHeight();

			// In portrait the width is the short side, in landscape the height is; for example
			// 1080 x 1920 gives a short side of 1080 and returns 1080.
			if (screenWidth < screenHeight) { // 如果宽小于高
				if (screenWidth == 320) {
					return 320;
				} else if (screenWidth < 320) {
					// Short sides below 320 map to 240, exactly 320 maps to 320, 720 to 1079 map
					// to 720, and 1080 or more map to 1080.
					return 240;
				} else if (screenWidth >= 720 && screenWidth < 1080) {
					return 720;
				} else if (screenWidth >= 1080) {
					return 1080;
				}
			} else {
				// Same thresholds applied to the height; for example 800 x 480 has a short side of
				// 480, matches none of them, and reaches the default.
				if (screenHeight == 320) {
					return 320;
				} else if (screenHeight < 320) {
					return 240;
				} else if (screenHeight >= 720 && screenHeight < 1080) {
					return 720;
				} else if (screenHeight >= 1080) {
					return 1080;
				}
			}
		} catch (Exception e) {
			// The error is only printed, and the method still returns the default bucket.
			e.printStackTrace();
		}
		// Covers short sides from 321 to 719, such as 480 or 600, as well as any failure above.
		return 480; // 默认480
	}

	/**
	 * Called only after the activity has been finished by the exit button or by the confirm button
	 * of the fallback dialog on the interstitial path.
	 */
	public interface OnExitListener {
		public abstract void onExitEvent();
	}
}
