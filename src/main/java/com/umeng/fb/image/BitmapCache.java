/*
 * LRU bitmap cache that measures size in bytes, computed as row bytes times height. For example,
 * 100 rows of 400 bytes count as 40000, so maxSize is a byte budget.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 以byte为单位来计算Bitmap的大小
 * 
 */
class BitmapCache extends LruCache<String, Bitmap> {
	final a owner;
	
	BitmapCache(a owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}
	
	protected int bitmapSize(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
