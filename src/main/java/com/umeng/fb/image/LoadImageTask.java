package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Downloads on its own thread, caches the bitmap and posts it to the view.
 */
class LoadImageTask implements Runnable {
	final a owner;
	private final String url;
	private final int screenWidth;
	private final ImageView view;

	LoadImageTask(a owner, String url, int screenWidth, ImageView view) {
		this.owner = owner;
		this.url = url;
		this.screenWidth = screenWidth;
		this.view = view;
	}

	@Override
	public void run() {
		Bitmap bitmap = owner.loadBitmap(url, screenWidth);
		owner.putBitmap(url, bitmap);
		owner.postBitmap(url, view, bitmap);
	}
}
