/*
 * Robolectric tests of the storage, APK and device helpers against real files and shadowed system
 * services. The SQLite test swaps the helper's private database for one opened with a cursor
 * factory, so it can count every cursor the helper creates and check that each is closed. The APK
 * test builds a real package with aapt and also feeds in a file that is not an APK. The device
 * test fills the telephony and Wi-Fi shadows before calling each getter.
 */
package com.belnetec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belnetec.lib.config.SQLiteConfig;
import com.belnetec.lib.content.pm.ApkUtil;
import com.belnetec.lib.content.pm.DeviceUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndStorageTest {

	/**
	 * A fresh folder per test, deleted afterwards, holds the database and APK files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void sqliteConfigStoresOneValuePerKey() throws Exception {
		// An empty path is expected to be refused with false.
		assertFalse(SQLiteConfig.onCreate("", "config", true));
		String path = new File(tmp.getRoot(), "config.db").getPath();
		assertTrue(SQLiteConfig.onCreate(path, "config", true));
		// the same file, reopened so that each lookup's cursor is kept for the check below
		List<Cursor> cursors = new ArrayList<Cursor>();
		// The private static _mysql field is reached by reflection, and its first database is
		// closed before it is replaced, so that handle is not left open.
		Field mysql = SQLiteConfig.class.getDeclaredField("_mysql");
		mysql.setAccessible(true);
		((SQLiteDatabase) mysql.get(null)).close();
		// The factory records every cursor the helper's queries create, so the test can count them
		// later and check that each is closed.
		mysql.set(null, SQLiteDatabase.openOrCreateDatabase(path, (database, driver, table, query) -> {
			Cursor cursor = new SQLiteCursor(driver, table, query);
			cursors.add(cursor);
			return cursor;
		}));
		// An absent key reads back as an empty string, not null.
		assertEquals("", SQLiteConfig.getValue("coins"));
		assertTrue(SQLiteConfig.setValue("coins", "10"));
		assertEquals("10", SQLiteConfig.getValue("coins"));
		// Setting an existing key again is expected to overwrite it rather than add a row.
		assertTrue(SQLiteConfig.setValue("coins", "20"));
		assertEquals("20", SQLiteConfig.getValue("coins"));
		// The five helper calls above together create five cursors, and every one must be closed.
		assertEquals(5, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
		// Releases the helper's database before the file is reopened read-only for the row count.
		SQLiteConfig.onDestroy();

		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT count(*) FROM config", null);
		cursor.moveToFirst();
		// One row for the key despite two writes.
		assertEquals(1, cursor.getInt(0));
		cursor.close();
		db.close();
	}

	@Test
	public void apkFileIsReadWithoutInstalling() throws Exception {
		File apk = new File(tmp.getRoot(), "game.apk");
		// aapt from the system path builds an APK from the module's manifest and resources against
		// the framework resources; a non-zero exit fails the test before any helper runs.
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
				"-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
				"-F", apk.getPath()).inheritIO().start();
		assertEquals(0, aapt.waitFor());
		String path = apk.getPath();
		// These values come from the built manifest, read from the file without installing it.
		assertEquals("com.meltavia.ads", ApkUtil.getPackageName(app, path));
		assertEquals(105, ApkUtil.getVersionCode(app, path));
		assertEquals("1.05", ApkUtil.getVersionName(app, path));
		assertNotNull(ApkUtil.getIcon(app, path));
		assertTrue(ApkUtil.checkPackageValid(app, path));

		File text = tmp.newFile("notes.apk");
		Files.write(text.toPath(), "no apk".getBytes("UTF-8"));
		// For a file that is not an APK, the helpers are expected to return null, -1 and false
		// rather than throw.
		assertNull(ApkUtil.getPackageName(app, text.getPath()));
		assertEquals(-1, ApkUtil.getVersionCode(app, text.getPath()));
		assertFalse(ApkUtil.checkPackageValid(app, text.getPath()));
	}

	@Test
	public void deviceIdsComeFromTelephonyAndWifi() {
		// Both phone permissions are granted so the helper's reads of the device id, SIM details
		// and line number are allowed.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE));
		telephony.setDeviceId("861234567890123");
		telephony.setSimOperator("46000");
		telephony.setSimSerialNumber("89860012345678901234");
		telephony.setLine1Number("13800000000");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setConnectionInfo(wifi);
		DeviceUtil._tm = null;

		assertEquals("861234567890123", DeviceUtil.getImei(app));
		// With no subscriber id set, getImsi is expected to return the SIM operator "46000"; once
		// one is set, it returns "460001234567890".
		assertEquals("46000", DeviceUtil.getImsi(app));
		telephony.setSubscriberId("460001234567890");
		assertEquals("460001234567890", DeviceUtil.getImsi(app));
		assertEquals("89860012345678901234", DeviceUtil.getIccid(app));
		assertEquals("13800000000", DeviceUtil.getPhoneNum(app));
		assertEquals("02:11:22:33:44:55", DeviceUtil.getMac(app));
		assertEquals(Build.MODEL, DeviceUtil.getPhoneModel());
		// Expected to be false with the shadow's default telephony setup.
		assertFalse(DeviceUtil.isDoubleSim(app));
	}
}
