package com.telleria.common.feature;

import android.app.Activity;

import com.telleria.data.WJYConstant;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Switches read from the asset wjy/config, lines of KEY=value. Until it is loaded, and for a key
 * it lacks, the sign check stays on and the app counts as not audited.
 */
public class ConfigurationUtil {

	private static boolean _isSupportSigncheck = true;
	private static boolean _isAudited = false;

	public static void load(Activity activity) {
		load(AssetsUtil.getFromAssets(activity, WJYConstant.WJY_CONFIG_PATH));
	}

	static void load(String config) {
		Properties properties = new Properties();
		try {
			properties.load(new StringReader(config));
		} catch (IOException e) {
			e.printStackTrace();
		}
		_isSupportSigncheck = Boolean.parseBoolean(properties.getProperty(
				WJYConstant.WJY_CONFIG_KEY_IS_SUPPORT_SIGNCHECK, "true").trim());
		_isAudited = Boolean.parseBoolean(properties.getProperty(
				WJYConstant.WJY_CONFIG_KEY_IS_AUDITED, "false").trim());
	}

	public static boolean isSupportSigncheck() {
		return _isSupportSigncheck;
	}

	public static boolean isAudited() {
		return _isAudited;
	}
}
