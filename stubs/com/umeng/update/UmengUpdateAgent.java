// Stand-in for the Umeng update service, which can't be had here: the check finds no update.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update " + context.getPackageName() + ": no update");
	}
}
