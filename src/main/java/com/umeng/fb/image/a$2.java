package com.umeng.fb.image;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a loaded bitmap in its view, unless the view has since been given another url.
 */
class a$2 extends Handler {
	final a a;

	a$2(a owner) {
		this.a = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		a.a_2 result = (a.a_2) msg.obj;
		if (result.a != null && result.c.equals(result.b.getTag())) {
			result.b.setImageBitmap(result.a);
		}
	}
}
