/*
 * Performs blocking HTTP requests with HttpURLConnection and returns the response body as a single
 * string. execUrl picks a helper by method. Both helpers read the body line by line, disconnect in
 * finally, and let IOException propagate to execUrl, which prints it and returns an empty string.
 */
package com.belnetec.lib.net;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http 相关操作类
 */
public class HttpUtil {
	
	public enum HttpContentType {
		UNKNOWN,
		KEY_VALUE_PAIR,
		JSON
	}
	
	public enum HttpMethod {
		GET,
		POST,
		PUT,
		DELETE
	}
	
	/**
	 * A failed request returns "", which a caller cannot tell apart from a successful empty body.
	 */
	public static String execUrl(String url, HttpMethod method, String parameters, HttpContentType type) {
		String data = "";
		try {
			switch (method) {
			case GET:
				data = executeHttpGet(url);
				break;
			case POST:
				data = executeHttpPost(url, parameters, type);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	private static String executeHttpGet(String url) throws IOException {
		HttpURLConnection conn = null;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		StringBuffer result = new StringBuffer();
		try {
			URL httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			// 设定 请求格式
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The 10000 ms limit applies to establishing the connection.
			conn.setConnectTimeout(10000);
			
			// 读取响应
			is = conn.getInputStream();
			isr = new InputStreamReader(is, "UTF-8");
			br = new BufferedReader(isr);

			String line;
			// readLine strips line terminators, so a body of "a\nb" comes back as "ab".
			while ((line = br.readLine()) != null) {
				result.append(line);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// Closing the reader also closes the underlying input stream.
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result.toString();
	}

	private static String executeHttpPost(String url, String params, HttpContentType type)
			throws IOException {
		HttpURLConnection conn = null;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		StringBuffer result = new StringBuffer();
		try {
			URL httpUrl = new URL(url);
			
			String contentType;
			// Chooses the Content-Type header from the enum; UNKNOWN takes the default branch and
			// is sent form-encoded, the same as KEY_VALUE_PAIR.
			switch (type) {
			case KEY_VALUE_PAIR:
				contentType = "application/x-www-form-urlencoded";
				break;
			case JSON:
				contentType = "application/json";
				break;
			default:
				contentType = "application/x-www-form-urlencoded";
				break;
			}
			
			conn = (HttpURLConnection) httpUrl.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", contentType);
			conn.setRequestProperty("Charset", "utf-8");
			conn.setConnectTimeout(10000);
			// The body has to be written before getInputStream is called, because reading the
			// response commits the request and output can no longer be sent.
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(params);
			dos.flush();
			dos.close();

			// 读取响应
			is = conn.getInputStream();
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);

			String line;
			while ((line = br.readLine()) != null) {
				result.append(line);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result.toString();
	}
}
