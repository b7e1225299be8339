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
	private static final String a = a.class.getName();
	
	// 以图片url为key，bitmap本身为value
	private LruCache<String, Bitmap> c_3;
	// 单例
	private static a b_3;
	// 从后台线程获取调用返回结果
	private Handler d;
	
	
	private a() {
		b();
	}
	
	/**
	 * The Handler made in b() binds to the calling thread's Looper, so the first call must come
	 * from a thread that has one.
	 */
	public static a a() {
		if (b_3 == null) {
            synchronized (a.class) {
                if (b_3 == null) {
                	b_3 = new a();
                }
            }
        }
		return b_3;
	}
	
	private void b() {
		// The cast applies before the division. For example, a 64 MB heap (67,108,864 bytes) gives
		// a cache limit of 8,388,608 bytes.
		int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
		c_3 = new a$1(this, maxSize);
		d = new a$2(this);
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
			Bitmap bitmap = a(url);
			// A cache hit still goes through the handler rather than touching the view here.
			if (bitmap != null) {
				// 添加图片，直接返回
				a(url, view, bitmap);
			} else {
				// 开启后台线程
				b(url, view, screenWidth);
			}
		}
	}
	
	private void b(String url, ImageView view, int screenWidth) {
		Runnable loadTask = new a$3(this, url, screenWidth, view);
		Thread thread = new Thread(loadTask);
		thread.start();
	}
	
	Bitmap a(String url, int screenWidth) {
		return b.a(url, screenWidth);
	}
	
	void a(String url, ImageView view, Bitmap bitmap) {
		Message msg = Message.obtain();
		a_2 result = new a_2();
		result.a = bitmap;
		result.c = url;
		result.b = view;
		msg.obj = result;
		d.sendMessage(msg);
	}
	
	void a(String url, Bitmap bitmap) {
		// The first bitmap cached for a URL is kept.
		if (a(url) == null && bitmap != null) {
			c_3.put(url, bitmap);
		}
	}

	private Bitmap a(String url) {
		return c_3.get(url);
	}
	
	class a_2 {
		Bitmap a;
		ImageView b;
		String c;

		private a_2() {
		}
	}
}
