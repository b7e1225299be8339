/*
 * Singleton that shows images in ImageViews from an in-memory LRU cache, loading missing images on
 * a new thread. a(url, view, width) tags the view with its url, then either posts a cached bitmap
 * straight away or starts LoadImageTask. Results reach the handler as LoadResult messages through
 * postBitmap, and putBitmap adds downloaded bitmaps to the cache.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.umeng.fb.util.c;

/**
 * 创建用于缓存bitmap的单例
 *  
 */
public class a {
	private static final String TAG = a.class.getName();
	
	// 以图片url为key，bitmap本身为value
	private LruCache<String, Bitmap> cache;
	// 单例
	private static a instance;
	// 从后台线程获取调用返回结果
	private Handler handler;
	
	
	private a() {
		initCache();
	}
	
	/**
	 * The Handler made in initCache() binds to the calling thread's Looper, so the first call must come
	 * from a thread that has one.
	 */
	public static a a() {
		if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                	instance = new a();
                }
            }
        }
		return instance;
	}
	
	private void initCache() {
		// The cache budget is one eighth of the heap limit, counted in bytes by BitmapCache; a 64
		// MB limit gives 8388608 bytes.
		int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
		cache = new BitmapCache(this, maxSize);
		handler = new ShowImageHandler(this);
	}

	/**
	 * 显示图片，当图片已经被缓存过时直接显示，否则开启后台线程
	 * 
	 * @param url 图片的网络地址
	 * @param view 结果显示的图片
	 */
	public void a(String url, ImageView view, int screenWidth) {
		if (url != null && c.c(url) && view != null) {
			// 使用ImageView的Tag来标记其图片URL
			view.setTag(url);
			// 判断图片是否已经被缓存过
			Bitmap bitmap = getBitmap(url);
			if (bitmap != null) {
				// 添加图片，直接返回
				postBitmap(url, view, bitmap);
			} else {
				// 开启后台线程
				startLoad(url, view, screenWidth);
			}
		}
	}
	
	private void startLoad(String url, ImageView view, int screenWidth) {
		Runnable loadTask = new LoadImageTask(this, url, screenWidth, view);
		Thread thread = new Thread(loadTask);
		thread.start();
	}
	
	Bitmap loadBitmap(String url, int screenWidth) {
		return ImageDownloader.download(url, screenWidth);
	}
	
	void postBitmap(String url, ImageView view, Bitmap bitmap) {
		Message msg = Message.obtain();
		LoadResult result = new LoadResult();
		result.bitmap = bitmap;
		result.url = url;
		result.view = view;
		msg.obj = result;
		handler.sendMessage(msg);
	}
	
	void putBitmap(String url, Bitmap bitmap) {
		// Keeps the first bitmap stored for a url and drops any later one for the same key; null
		// is never stored.
		if (getBitmap(url) == null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}

	private Bitmap getBitmap(String url) {
		return cache.get(url);
	}
	
	class LoadResult {
		Bitmap bitmap;
		ImageView view;
		String url;

		private LoadResult() {
		}
	}
}
