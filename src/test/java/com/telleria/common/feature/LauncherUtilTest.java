/*
 * Robolectric tests for LauncherUtil's launcher actions and for the config, resource and asset
 * helpers they rely on. Results are read from the broadcasts the application sent, the activities
 * it started, the log lines it wrote and the global crash handler. ConfigurationUtil is loaded
 * through static calls, and some tests replace its config with a string, so each test is followed
 * by a reload from the activity.
 */
package com.telleria.common.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;

import com.belnetec.lib.content.res.ResourceUtil;
import com.meltavia.ads.AdManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilTest {

	/**
	 * Both the shortcut's target intent and the more-games intent are expected to carry this
	 * address.
	 */
	private static final String URL = "http://localhost/more-games";

	/**
	 * setup() takes the activity through create, start and resume, so each test starts with a
	 * live, non-finishing activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void reloadShippedConfig() {
		// Without this reload, the override strings loaded in the sign-check and audit tests would
		// carry over into the next test.
		ConfigurationUtil.load(activity);
	}

	/**
	 * Only install-shortcut broadcasts are kept, so any other broadcast the application sends does
	 * not change the counts.
	 */
	private static List<Intent> shortcutBroadcasts() {
		List<Intent> found = new ArrayList<Intent>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				found.add(intent);
			}
		}
		return found;
	}

	/**
	 * This flips only the debuggable bit and keeps the other flags. For example, flags 6 with
	 * debuggable set to false becomes 6 & ~2 = 4.
	 */
	private static void setDebuggable(boolean debuggable) {
		ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
		info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
				: info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
	}

	@Test
	public void shortcutIsSentOnceWhenEnabledOnALiveActivity() {
		LauncherUtil.createShortcuts(activity, false);
		Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
		finishing.finish();
		LauncherUtil.createShortcuts(finishing, true);
		// A false switch on a live activity and a true switch on a finishing activity must both
		// send nothing.
		assertTrue(shortcutBroadcasts().isEmpty());

		LauncherUtil.createShortcuts(activity, true);
		// Two enabled calls must give exactly one broadcast, so the repeat call has to be skipped.
		LauncherUtil.createShortcuts(activity, true);
		List<Intent> sent = shortcutBroadcasts();
		assertEquals(1, sent.size());
		assertEquals("Happy Farm", sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The default here is true, so the assertion fails if the extra is missing as well as when
		// it is true.
		assertFalse(sent.get(0).getBooleanExtra("duplicate", true));
		Intent.ShortcutIconResource icon = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// The resource name uses the package:type/name form.
		assertEquals("com.meltavia.ads:drawable/wjy_icon", icon.resourceName);
		Intent open = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Uri.parse(URL), open.getData());
	}

	@Test
	public void moreGamesOpensTheUrlOnlyWhenEnabled() {
		LauncherUtil.showMoreGame(activity, false);
		// getNextStartedActivity removes the intent it returns, so the later check sees only the
		// intent from the enabled call.
		assertNull(shadowOf(activity).getNextStartedActivity());
		LauncherUtil.showMoreGame(activity, true);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(URL), started.getData());
	}

	@Test
	public void checkUpdateAsksTheUpdateService() {
		LauncherUtil.checkUpdate(activity);
		// UmengUpdateAgent.update writes one log line under this tag.
		assertEquals(1, ShadowLog.getLogsForTag("UmengUpdateAgent").size());
	}

	@Test
	public void signCheckLeavesDebuggableAppsAndSwitchedOffConfigsRunning() {
		assertTrue(ConfigurationUtil.isSupportSigncheck());
		setDebuggable(true);
		LauncherUtil.addSignCheck(activity);
		// idleFor moves the main looper's clock forward and runs any task posted within those 20
		// seconds, so a delayed check would have run by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(activity.isFinishing());

		setDebuggable(false);
		ConfigurationUtil.load("WJY_IS_SUPPORT_SIGNCHECK=false");
		LauncherUtil.addSignCheck(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void crashesAreReportedAndHandedOnOutsideDebuggableApps() {
		// The default handler is shared by the whole process, so it is saved here and restored in
		// the finally block.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler previous = (thread, e) -> handedOn[0] = e;
		Thread.setDefaultUncaughtExceptionHandler(previous);
		try {
			setDebuggable(true);
			LauncherUtil.catchUncaughtException(activity);
			// For a debuggable app, the handler must stay unchanged.
			assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());

			setDebuggable(false);
			LauncherUtil.catchUncaughtException(activity);
			RuntimeException crash = new RuntimeException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			// MobclickAgent.reportError logs "reportError " followed by the throwable's toString,
			// which gives the class name and the message.
			assertEquals("reportError java.lang.RuntimeException: boom",
					ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void auditFlagAndSignCheckComeFromTheConfig() {
		AdManager.init(activity);
		assertFalse(AdManager.isAudited());
		assertTrue(ConfigurationUtil.isSupportSigncheck());
		ConfigurationUtil.load("WJY_IS_AUDITED=true\nWJY_IS_SUPPORT_SIGNCHECK=false");
		assertTrue(AdManager.isAudited());
		assertFalse(ConfigurationUtil.isSupportSigncheck());
		// An empty config must give audited false and sign check true, so keys that are missing
		// fall back to those values.
		ConfigurationUtil.load("");
		assertFalse(AdManager.isAudited());
		assertTrue(ConfigurationUtil.isSupportSigncheck());
	}

	@Test
	public void resourcesAndAssetsByName() {
		assertEquals("Happy Farm", activity.getString(ResourceUtil.getString(activity, "wjy_name")));
		assertTrue(ResourceUtil.getDrawable(activity, "wjy_icon") != 0);
		// wjy_name exists only as a string, so a lookup by layout type is expected to return 0.
		assertEquals(0, ResourceUtil.getLayout(activity, "wjy_name"));
		assertEquals(Arrays.asList("WJY_IS_SUPPORT_SIGNCHECK=true", "WJY_IS_AUDITED=false"),
				Arrays.asList(AssetsUtil.getFromAssets(activity, "wjy/config").split("\n")));
		// An asset that is missing is expected to give an empty string, not null or an exception.
		assertEquals("", AssetsUtil.getFromAssets(activity, "wjy/none"));
	}
}
