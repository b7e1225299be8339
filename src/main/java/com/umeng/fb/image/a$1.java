package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 以byte为单位来计算Bitmap的大小
 * 
 */
class a$1 extends LruCache<String, Bitmap> {
	final a a;
	
	a$1(a owner, int maxSize) {
		super(maxSize);
		this.a = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return a(key, value);
	}
	
	/**
	 * The size is in bytes, matching the byte limit: 400 row bytes × 50 rows = 20,000.
	 */
	protected int a(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
