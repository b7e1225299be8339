/*
 * Resolves resource IDs at runtime from a resource name and a type string, so code can look up
 * resources without compiled R constants. Each public getter passes its fixed type to
 * getResByName, which searches the application's own package.
 */
package com.belnetec.lib.content.res;

import android.content.Context;
import android.content.res.Resources;

/**
 * 按名称获取资源 ID
 */
public class ResourceUtil {

	private static final String DRAWABLE_TYPE = "drawable";
	private static final String ID_TYPE = "id";
	private static final String LAYOUT_TYPE = "layout";
	private static final String ANIM_TYPE = "anim";
	private static final String STYLE_TYPE = "style";
	private static final String STRING_TYPE = "string";
	private static final String ARRAY_TYPE = "array";
	/**
	 * Resources object taken from the first context passed in, then reused by every later lookup
	 * for the life of the process.
	 */
	private static Resources _resource;

	public static final int getDrawable(Context context, String name) {		
		return getResByName(context, name, DRAWABLE_TYPE);
	}

	public static final int getId(Context context, String name) {
		return getResByName(context, name, ID_TYPE);
	}

	public static final int getLayout(Context context, String name) {
		return getResByName(context, name, LAYOUT_TYPE);
	}

	public static final int getAnim(Context context, String name) {
		return getResByName(context, name, ANIM_TYPE);
	}

	public static final int getStyle(Context context, String name) {
		return getResByName(context, name, STYLE_TYPE);
	}

	public static final int getString(Context context, String name) {
		return getResByName(context, name, STRING_TYPE);
	}

	public static final int getArray(Context context, String name) {
		return getResByName(context, name, ARRAY_TYPE);
	}
	
	private static final int getResByName(Context context, String name,
			String type) {
		if (_resource == null) {
			_resource = context.getApplicationContext().getResources();
		}
		// getIdentifier returns 0 when no resource of that name and type exists, so callers must
		// check for 0 before using the result.
		return _resource.getIdentifier(name, type, context
				.getApplicationContext().getPackageName());
	}

}
