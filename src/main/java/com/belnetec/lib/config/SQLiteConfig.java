/*
 * Stores string key/value pairs in one table of an SQLite database file, through a static
 * connection and table name that every method shares. onCreate must run first, with blCreateTable
 * true, to open the database and create the table. Until then getValue returns "" and setValue
 * returns false. setValue updates the row for a key or inserts a new one. onDestroy closes the
 * connection, so later reads fall back to those defaults again.
 */
package com.belnetec.lib.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belnetec.lib.StringUtil;

import java.io.File;
import java.io.IOException;

public class SQLiteConfig {
	
	private static final String COLUMN_NAME_ID = "id";
	private static final String COLUMN_NAME_KEY = "key";
	private static final String COLUMN_NAME_VALUE = "value";
	/**
	 * Index 2 is the value column because the table is created with the columns id, key and value
	 * in that order, and the queries select every column.
	 */
	private static final int COLUMN_INDEX_VALUE = 2;
	
	private static SQLiteDatabase _mysql = null;
	private static String _tableName = null;
	
	/**
	 * init create db and create table
	 * 
	 * @return  db file load success
	 */
	public static boolean onCreate(String pathNameDbFile, String tableName,  boolean blCreateTable) {
		// The table name is recorded before the path check, so it changes even when onCreate
		// returns false.
		_tableName = tableName;
		if (StringUtil.isEmpty(pathNameDbFile))
			return false;
		
		File file = new File(pathNameDbFile);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		// When blCreateTable is false, the file is only made to exist and no connection is opened
		// here, so reads and writes stay inert unless an earlier call opened one.
		if (blCreateTable) {
			_mysql = SQLiteDatabase.openOrCreateDatabase(file, null);
			if (_mysql == null)
				return false;
			
			String sql = getCreateTableSQL(tableName);
			_mysql.execSQL(sql);
		}
		
		return true;
	}
	
	public static boolean onDestroy() {
		if (_mysql != null) {
			_mysql.close();
			_mysql = null;
		}
		return true;
	}
	
	public static String getValue(String key) {
		if (_mysql == null)
			return "";
		
		String value = "";
		
		// Only the first row the cursor returns is used, so if several rows share the key, the
		// others are ignored.
		Cursor cursor = _mysql.rawQuery("SELECT * FROM " + _tableName + " where key=?", new String[] { String.valueOf(key) });
    	if (cursor.moveToFirst()) {
    		value = cursor.getString(COLUMN_INDEX_VALUE);
    		if (StringUtil.isEmpty(value))
    			value = "";
    	}
    	cursor.close();
		
		return value;
	}
	
	public static boolean setValue(String key, String value) {
		if (_mysql == null)
			return false;
		
		String sql = "SELECT * FROM " + _tableName + " where key=?";
		Cursor cursor = _mysql.rawQuery(sql, new String[] { String.valueOf(key) });
		// Each row matching the key is updated, or a new row is inserted when none matches. The
		// method returns true once a connection is open, whatever the update or insert reports.
		if (cursor.moveToFirst()) {
			ContentValues update = new ContentValues();
	    	update.put(COLUMN_NAME_VALUE, value);
	    	_mysql.update(_tableName, update, "key=?", new String[] { String.valueOf(key) });
		} else {
			ContentValues insert = new ContentValues();
	    	insert.put(COLUMN_NAME_KEY, key);
	    	insert.put(COLUMN_NAME_VALUE, value);
	    	_mysql.insert(_tableName, null, insert);
		}
		cursor.close();
		
		return true;
	}
	
	@SuppressWarnings("unused")
	private static void deleteTable(SQLiteDatabase mysql) {
		String sql = getDeleteTableSQL(_tableName);
		mysql.execSQL(sql);
	}
	
	private static String getCreateTableSQL(String tableName) {
		if (StringUtil.isEmpty(tableName))
			return "";
		
		// Because the statement uses "if not exists", calling onCreate again keeps the existing
		// rows, and each new row gets the next autoincremented id.
		return "CREATE TABLE if not exists " + tableName + "(" 
				+ COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
				+ COLUMN_NAME_KEY + " text," 
				+ COLUMN_NAME_VALUE + " text);";
	}
	
	private static String getDeleteTableSQL(String tableName) {
		if (StringUtil.isEmpty(tableName))
			return "";
		
		return "DROP TABLE " + tableName;
	}
}
