/*
 * Holds the SDK version string as a private constant, readable only inside this class.
 */
package com.telleria.data;

public class WJYVersion {

	// SDK版本号
	private static final String WJY_SDK_VER = "v1.05";
}
