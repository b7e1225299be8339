/*
 * CrashHandler calls it with its stored context before handing the crash on.
 */
package com.belnetec.lib.listener;

import android.content.Context;

public interface OnCrashListener {
	void onCrashEvent(Context context, Throwable e);
}
