/*
 * Adds a home-screen shortcut at most once per install. addShortcut checks a shared-preferences
 * flag and, on the first run only, asks whether the launcher already has a shortcut with the app
 * name. If neither holds, it broadcasts the install-shortcut intent and records the creation in
 * SQLite. The existence check queries the launcher's favorites provider, found by scanning
 * installed providers for a READ_SETTINGS permission. When no provider is found, it falls back to
 * the SQLite record. The helper and the provider authority are cached in static fields shared by
 * all calls.
 */
package com.telleria.common.feature;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belnetec.lib.content.res.ResourceUtil;
import com.telleria.data.WJYConstant;

import java.util.List;

public class ShortcutsUtil {
	/**
	 * Set by the private constructor, so getInstanse must run before any database method uses it.
	 */
	private static BaseMsgDbHelper dbHelper;
	/**
	 * Lazily cached launcher favorites URI. A lookup that finds nothing stores null, which is
	 * empty, so the scan repeats on the next call.
	 */
	private static String AUTHORITY = null;

	private ShortcutsUtil(Context context) {
		dbHelper = new BaseMsgDbHelper(context);
	}

	private static ShortcutsUtil shortcutsUtil = null;

	public static ShortcutsUtil getInstanse(Context context) {
		if (shortcutsUtil == null) {
			shortcutsUtil = new ShortcutsUtil(context);
		}
		return shortcutsUtil;
	}

	public static void addShortcut(Context context) {
		// hasBeenCreated sets the flag on its first call, so the existence check and creation are
		// reached only on the very first call. Every later call short-circuits and does nothing,
		// even if no shortcut was made.
		if (!getInstanse(context).hasBeenCreated(context, "shortCutFlag")
				&& !getInstanse(context).isShortCutExist(
						context,
						context.getString(ResourceUtil.getString(context,
								WJYConstant.WJY_NAME)))) {
			getInstanse(context).createShortcut(context);
			getInstanse(context).recordCreated();
		}
	}

	private void createShortcut(Context context) {
		Intent i = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		i.putExtra("duplicate", false); // the launcher reads this extra; Intent has no constant for it
		i.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(ResourceUtil.getString(context,
				WJYConstant.WJY_NAME)));
		i.putExtra(
				Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context,
						ResourceUtil.getDrawable(context, WJYConstant.WJY_ICON)));

		// The shortcut's target intent carries only a URL taken from resources, so tapping the
		// shortcut opens that URL.
		Intent it = new Intent();
		it.setData(Uri.parse(context.getString(ResourceUtil.getString(context,
				WJYConstant.WJY_URL))));

		i.putExtra(Intent.EXTRA_SHORTCUT_INTENT, it);
		context.sendBroadcast(i);
	}

	/**
	 * Returns true only if the first row of wjy_created has a non-null create_date. An empty table
	 * gives false.
	 */
	private boolean hasRecordInDb() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuffer sql = new StringBuffer();
		sql.append("select id,create_date from wjy_created ");
		Cursor cursor = db.rawQuery(sql.toString(), null);
		cursor.moveToFirst();
		boolean isExist = false;
		if (!cursor.isAfterLast()) {
			if (cursor.getString(1) != null) {
				isExist = true;
			}
		}
		cursor.close();
		db.close();
		return isExist;
	}

	/**
	 * Inserts the current local time. A SQL failure is only printed, and the database is closed in
	 * either case.
	 */
	private void recordCreated() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuffer sql = new StringBuffer();
		sql.append("insert into wjy_created ").append(" (create_date)")
				.append(" values(").append("datetime('now','localtime'))");
		try {
			db.execSQL(sql.toString());
		} catch (SQLException e) {
			System.out.println("Err is occurred while "
					+ "insert createdRecord into table!"
					+ e.toString());
		} finally {
			db.close();
		}
	}

	/**
	 * if this activity has been created the shortcut.
	 * 
	 * @return return true if the shortcut has been created.
	 */
	private boolean hasBeenCreated(Context context, String key) {
		// Check-and-set in one step: it returns the previous value and writes true whenever the
		// key was false. The first call returns false and every later one returns true.
		SharedPreferences preference = context.getSharedPreferences(
				"wjyStore", Context.MODE_PRIVATE);
		boolean createdFlag = preference.getBoolean(key, false);
		if (!createdFlag) {
			SharedPreferences.Editor editor = preference.edit();
			editor.putBoolean(key, true);
			editor.commit();
		}
		return createdFlag;
	}

	/**
	 * check the shortcut is already exists.
	 * 
	 * @param context
	 * @param shortcutName
	 * @return return true if the shortcut already exists.
	 */
	private boolean isShortCutExist(Context context, String shortcutName) {
		if (context == null
				|| TextUtils.isEmpty(shortcutName)) {
			return false;
		}
		boolean result = false;
		// Resolves the authority once and caches it. With no authority, it falls back to this
		// app's own database record rather than the launcher's data.
		if (TextUtils.isEmpty(AUTHORITY)) {
			AUTHORITY = getAuthorityFromPermission(context);
		}
		if (TextUtils.isEmpty(AUTHORITY)) {
			result = getInstanse(context).hasRecordInDb();
		} else {
			final ContentResolver cr = context.getContentResolver();
			if (!TextUtils.isEmpty(AUTHORITY)) {
				try {
					// Matches favorites by exact title. Any row counts as existing, and a query
					// failure leaves the result false.
					Cursor c = cr.query(Uri.parse(AUTHORITY), new String[] {
							"title", "iconResource" }, "title=?",
							new String[] { shortcutName }, null);
					if (c != null && c.getCount() > 0) {
						result = true;
					}
					if (c != null && !c.isClosed()) {
						c.close();
					}
				} catch (Exception e) {
					Log.e("isShortCutExist", e.getMessage());
				}
			}

		}

		return result;
	}

	/**
	 * 获取默认的launcher包名
	 * 
	 * @param context
	 * @return
	 */
	private String getCurrentLauncherPackageName(Context context) {
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		// Resolves the default home activity. A package of "android" means the system chooser
		// answered because no default launcher is set, so an empty name is returned.
		final ResolveInfo res = context.getPackageManager().resolveActivity(
				intent, 0);
		String packageName = "";
		if (res != null && res.activityInfo != null) {
			packageName = res.activityInfo.packageName;
			if (packageName.equals("android")) {
				return "";
			}
		}
		return packageName;
	}

	private String getAuthorityFromPermissionDefault(Context context) {
		return getThirdAuthorityFromPermission(context,
				"com.android.launcher.permission.READ_SETTINGS");
	}

	private String getThirdAuthorityFromPermission(Context context,
			String permission) {
		if (TextUtils.isEmpty(permission)) {
			return "";
		}
		try {
			// Scans providers of every installed package and returns the authority of the first
			// one whose read or write permission equals the given one. It returns "" when nothing
			// matches or an error occurs.
			List<PackageInfo> packs = context.getPackageManager()
					.getInstalledPackages(PackageManager.GET_PROVIDERS);

			if (packs == null) {
				return "";
			}
			for (PackageInfo pack : packs) {
				ProviderInfo[] providers = pack.providers;
				if (providers != null) {
					for (ProviderInfo provider : providers) {
						if (permission.equals(provider.readPermission)
								|| permission.equals(provider.writePermission)) {
							return provider.authority;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private String getAuthorityFromPermission(Context context) {
		String defaultName = getAuthorityFromPermissionDefault(context);
		// Falls back to the current launcher's own permission. For example, package
		// "com.x.launcher" gives "com.x.launcher.permission.READ_SETTINGS".
		if (defaultName == null || defaultName.trim().equals("")) {
			String launcherPackageName = getCurrentLauncherPackageName(context);
			defaultName = getThirdAuthorityFromPermission(context,
					launcherPackageName
							+ ".permission.READ_SETTINGS");
		}

		return TextUtils.isEmpty(defaultName) ? null : "content://" + defaultName + "/favorites?notify=true";
	}

}
