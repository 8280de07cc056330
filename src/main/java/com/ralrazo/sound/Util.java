package com.ralrazo.sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

	/**
	 * GETs the url and returns the body as text in the given charset (UTF-8 when null); null when
	 * the request fails or the server answers with anything but 200.
	 */
	public static String getWebContent(String url, int timeout, String charset) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The timeout is in milliseconds and applies separately to connecting and to each
			// read; 0 waits without limit.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			// This call sends the request. Any code but 200, redirects included, returns null
			// before the body is read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			// An unknown charset name throws here, is caught, and returns null.
			return out.toString(charset == null ? "UTF-8" : charset);
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
