package com.umeng.fb.util;

public class c {

	/**
	 * True for an http or https address.
	 */
	public static boolean c(String url) {
		String lower = url.toLowerCase();
		return lower.startsWith("http://") || lower.startsWith("https://");
	}
}
