/*
 * Robolectric tests of the AdManager facade as it drives both ad SDKs, the banner timer, the
 * interstitial and the quit dialog. Each test starts with a fresh activity passed to
 * AdManager.init. Results are read from ShadowLog entries under the waps, mogo and MobclickAgent
 * tags. The main looper's clock is advanced only through idle, so posted work and timed banner
 * ticks run only when a test allows them. Dialogs are fetched as the shadow's latest, and their
 * buttons are found by label text.
 */
package com.meltavia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdManager.init(activity);
	}

	/**
	 * Returns the messages logged under the tag, in order, so tests can check which calls happened
	 * and how often.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Runs main-looper tasks that fall due within millis of paused clock time; idle(0) runs only
	 * what is already due.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Depth-first search for a button whose text equals the label exactly, spaces included;
	 * returns null when none matches.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = button(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Idling runs the queued request, so the latest dialog afterwards is the quit dialog.
	 */
	private Dialog requestQuitAd() {
		AdManager.requestQuitAd();
		idle(0);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The quit layout is the first child of the dialog's content view, and its orientation shows
	 * which layout was chosen.
	 */
	private static LinearLayout quitLayout(Dialog dialog) {
		return (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void initLoadsBothSdksAndTheInterstitial() {
		// init is expected to create each SDK exactly once and to report the interstitial's init
		// event.
		assertEquals(Collections.singletonList("onCreate"), logs("waps"));
		assertEquals(Collections.singletonList("onCreate"), logs("mogo"));
		assertTrue(logs("MobclickAgent").contains("onEvent waps {PopAd=inited}"));
	}

	@Test
	public void bannerRunsOnTheTimerUntilPausedOrDestroyed() {
		AdManager.createBanner();
		ViewGroup content = activity.findViewById(android.R.id.content);
		LinearLayout root = (LinearLayout) content.getChildAt(0);
		// The banner root sits in the activity's content view and is pinned bottom-centre.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, root.getGravity());
		ViewGroup waps = (ViewGroup) root.getChildAt(0);
		// One millisecond is enough for the first timer tick to fill the Waps slot.
		idle(1);
		assertEquals(1, waps.getChildCount());

		AdManager.pause(activity);
		AdManager.init(activity); // clears the banner for the next tick
		// Thirty seconds pass with no child added, so the paused timer does not rebuild the
		// cleared banner.
		idle(30000);
		assertEquals(0, waps.getChildCount());
		// Resuming restarts the timer, and one millisecond later the slot is filled again.
		AdManager.resume(activity);
		idle(1);
		assertEquals(1, waps.getChildCount());

		AdManager.destroy(activity);
		assertTrue(logs("waps").contains("onDestroy"));
		assertTrue(logs("mogo").contains("onDestroy"));
		// After destroy, even a fresh init followed by thirty seconds leaves the slot empty.
		AdManager.init(activity);
		idle(30000);
		assertEquals(0, waps.getChildCount());
	}

	@Test
	public void createBannerBeforeInitDoesNothing() {
		Activity fresh = Robolectric.buildActivity(Activity.class).setup().get();
		// Clearing the static activity stands for a missing init, and createBanner must then add
		// nothing to any content view.
		AdManager.activity = null;
		AdManager.createBanner();
		assertEquals(0, ((ViewGroup) fresh.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void interstitialIsShownOnTheHandlerAndReported() {
		AdManager.requestInterstitial();
		// Nothing is reported before the looper runs, so the show is queued rather than done at
		// once.
		assertFalse(logs("MobclickAgent").contains("onEvent waps {PopAd=show}"));
		idle(0);
		// once from the SDK's show event, once from the controller's report
		assertEquals(2, Collections.frequency(logs("MobclickAgent"), "onEvent waps {PopAd=show}"));

		AdManager.destroy(activity);
		// After destroy, an interstitial request reports the not-finished value instead of a show.
		AdManager.requestInterstitial();
		idle(0);
		assertTrue(logs("MobclickAgent").contains("onEvent waps {PopAd=noFinished}"));
	}

	@Test
	public void quitAdButtonsMoreCancelAndExit() {
		Dialog dialog = requestQuitAd();
		assertTrue(dialog.isShowing());
		assertEquals(LinearLayout.VERTICAL, quitLayout(dialog).getOrientation());
		assertTrue(logs("MobclickAgent").contains("onEvent waps {QuitAd=show}"));

		// Labels are matched with their spaces; this button opens the SDK's more page, closes the
		// dialog and reports the event.
		button(quitLayout(dialog), " 更 多 ").performClick();
		assertTrue(logs("waps").contains("showMore"));
		assertFalse(dialog.isShowing());
		assertTrue(logs("MobclickAgent").contains("onEvent waps {QuitAd=moreBtn}"));

		dialog = requestQuitAd();
		button(quitLayout(dialog), " 取 消 ").performClick();
		assertFalse(dialog.isShowing());
		// Cancel only dismisses the dialog; the activity keeps running.
		assertFalse(activity.isFinishing());
		assertTrue(logs("MobclickAgent").contains("onEvent waps {QuitAd=cancelBtn}"));

		dialog = requestQuitAd();
		button(quitLayout(dialog), " 退 出 ").performClick();
		assertTrue(logs("MobclickAgent").contains("onEvent waps {QuitAd=exitBtn}"));
		// Exit both finishes the activity and kills the process.
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	@Config(qualifiers = "land")
	public void quitAdUsesTheLandscapeLayoutOnALandscapeScreen() {
		// Under the land qualifier, the same quit dialog is laid out horizontally.
		assertEquals(LinearLayout.HORIZONTAL, quitLayout(requestQuitAd()).getOrientation());
	}

	@Test
	public void quitAdWithoutInterstitialShowsThePlainConfirm() {
		// With the SDKs destroyed, the quit request falls back to a plain confirm with no Exit
		// button, and its positive button finishes the activity without killing the process.
		AdManager.destroy(activity);
		AdManager.requestQuitAd();
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertNull(button(dialog.getWindow().getDecorView(), " 退 出 "));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
