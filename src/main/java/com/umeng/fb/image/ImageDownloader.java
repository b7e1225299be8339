package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and decodes one image.
 */
class ImageDownloader {

	/**
	 * The bitmap at url, scaled down to screenWidth when it is wider; null when it can't be had.
	 */
	static Bitmap download(String url, int screenWidth) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null && screenWidth > 0 && bitmap.getWidth() > screenWidth) {
				int height = bitmap.getHeight() * screenWidth / bitmap.getWidth();
				bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
