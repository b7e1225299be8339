/*
 * Robolectric tests of AdListenerImpl and AdController used directly, without the facade. The
 * first test drives every listener callback in turn and compares the full ordered list of Umeng
 * events logged under MobclickAgent, which pins each event's id, key and value. The second uses a
 * controller on which onCreate is never called, so there is no Waps slot. It checks that the
 * banner stays empty, the interstitial reports nothing and quitting goes through the plain
 * confirm.
 */
package com.telleria.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

	/**
	 * JUnit builds a new test instance per test method, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static List<String> events() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void listenerReportsEachSdkEventUnderItsNames() {
		// The controller is never initialised here, since only onBannerCloseAd touches it.
		AdListenerImpl listener = new AdListenerImpl(new AdController());
		listener.onInterstitialInitFinish(activity, "1");
		// Each boolean callback is checked to return false, which leaves the closing to the SDK.
		assertFalse(listener.onInterstitialClickCloseButton(activity, "1"));
		listener.onInterstitialClickAd(activity, "waps", "1");
		listener.onInterstitialRealClickAd(activity, "waps", "1");
		listener.onInterstitialCloseAd(activity, "waps", true);
		listener.onInterstitialNoData(activity, "1");
		assertFalse(listener.onInterstitialStaleDated(activity, "waps", "1"));
		listener.onShowInterstitialScreen(activity, "waps", "1");
		// A reward of 5 is logged as "5.0" because String.valueOf is applied to a double.
		listener.onVideoReward(activity, "waps", "1", 5);
		listener.onOffersClose(activity, "1");
		listener.onBannerInitFinish(activity, "1");
		listener.onBannerCloseMogoDialog(activity, "1");
		listener.onBannerRequestAd(activity, "admob", "1");
		listener.onBannerReceiveAd(activity, "1", new LinearLayout(activity), "admob");
		listener.onBannerFailedReceiveAd(activity, "1");
		listener.onBannerClickAd(activity, "admob", "1");
		listener.onBannerRealClickAd(activity, "1");
		assertFalse(listener.onBannerCloseAd(activity, "1"));
		// The events must appear in call order. Interstitial and offer events fall under the waps
		// id and banner events under mogo.
		assertEquals(Arrays.asList("onEvent waps {PopAd=inited}", "onEvent waps {PopAd=closeBtn}",
				"onEvent waps {PopAd=click}", "onEvent waps {PopAd=realClick}", "onEvent waps {PopAd=closeDlg}",
				"onEvent waps {PopAd=noData}", "onEvent waps {PopAd=noFinished}", "onEvent waps {PopAd=show}",
				"onEvent waps {Offers=5.0}", "onEvent waps {Offers=close}",
				"onEvent mogo {BannerAd=create}", "onEvent mogo {BannerAd=closeDlg}",
				"onEvent mogo {BannerAdRequest=admob}", "onEvent mogo {BannerAdReceived=admob}",
				"onEvent mogo {BannerAdReceived=noData}", "onEvent mogo {BannerAdClick=admob}",
				"onEvent mogo {BannerAdClick=realClick}", "onEvent mogo {BannerAd=cancelBtn}"), events());
	}

	@Test
	public void missingWapsSlotLeavesBannerEmptyAndQuitsThroughThePlainConfirm() {
		AdController controller = new AdController();
		LinearLayout root = controller.createBanner(activity, AdPosition.LEFT_TOP);
		// LEFT_TOP maps to top-left gravity; with no Waps slot, nothing is added to the root.
		assertEquals(Gravity.TOP | Gravity.LEFT, root.getGravity());
		assertEquals(0, root.getChildCount());

		controller.showInterstitial(activity);
		// No events at all: without a slot, the interstitial request neither shows nor reports.
		assertTrue(events().isEmpty());

		boolean[] exited = new boolean[1];
		// A one-element array lets the lambda record whether the exit listener ran.
		controller.showQuitAd(activity, false, () -> exited[0] = true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs any work queued by the click before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The plain confirm finishes the activity without calling the exit listener.
		assertFalse(exited[0]);
	}
}
