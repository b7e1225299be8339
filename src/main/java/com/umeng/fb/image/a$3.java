package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Downloads on its own thread, caches the bitmap and posts it to the view.
 */
class a$3 implements Runnable {
	final a a;
	private final String url;
	private final int screenWidth;
	private final ImageView view;

	a$3(a owner, String url, int screenWidth, ImageView view) {
		this.a = owner;
		this.url = url;
		this.screenWidth = screenWidth;
		this.view = view;
	}

	@Override
	public void run() {
		Bitmap bitmap = a.a(url, screenWidth);
		a.a(url, bitmap);
		a.a(url, view, bitmap);
	}
}
