package com.umeng.fb.image;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a loaded bitmap in its view, unless the view has since been given another url.
 */
class ShowImageHandler extends Handler {
	final a owner;

	ShowImageHandler(a owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		a.LoadResult result = (a.LoadResult) msg.obj;
		if (result.bitmap != null && result.url.equals(result.view.getTag())) {
			result.view.setImageBitmap(result.bitmap);
		}
	}
}
