/*
 * SQLite helper for a single-table database holding records of created shortcuts. The database
 * sits in a database/ folder on external storage when that is mounted, and in the app's files
 * directory otherwise.
 */
package com.telleria.common.feature;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public class BaseMsgDbHelper extends SQLiteOpenHelper {
	public final static int VERSION = 1;
	public final static String DB_NAME = "com_telleria_store.db";

	public BaseMsgDbHelper(Context context) {
		super(context, getMyDatabaseName(context), null, VERSION);
	}

	/**
	 * Builds an absolute path, for example <external root>/database/com_telleria_store.db, and
	 * creates the folder first so opening the file succeeds.
	 */
	private static String getMyDatabaseName(Context context) {
		String path = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory().getPath() + "/database/";
		} else {
			path = context.getFilesDir().getPath() + "/database/";
		}
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return path + DB_NAME;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE wjy_created"
				+ " ('id' INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " 'create_date' TIMESTAMP not null)");
	}

	/**
	 * Empty, so raising VERSION would leave the existing schema untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
