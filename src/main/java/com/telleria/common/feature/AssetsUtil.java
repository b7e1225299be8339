/*
 * Reads a whole file from the app's assets and decodes it with the charset in
 * WJYConstant.ENCODING.
 */
package com.telleria.common.feature;

import android.app.Activity;

import com.telleria.data.WJYConstant;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AssetsUtil {
	// 从assets 文件夹中获取文件并读取数据
	public static String getFromAssets(Activity context, String fileName) {
		String result = "";
		InputStream in = null;
		try {
			in = context.getResources().getAssets().open(fileName);
			// 获取文件的字节数
			int length = in.available();
			// 创建byte数组
			byte[] buffer = new byte[length];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			// The buffer is sized from available() and filled by one read call. Any exception
			// leaves the result as an empty string.
			result = EncodingUtils.getString(buffer, WJYConstant.ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
