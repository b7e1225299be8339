package com.belnetec.lib;

public class StringUtil {

	/**
	 * null and "" are empty; white space is not.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
