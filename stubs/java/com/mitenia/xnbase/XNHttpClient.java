package com.mitenia.xnbase;

import android.os.Handler;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Stand-in for the Ntalker chat SDK's HTTP client com.mitenia.xnbase.XNHttpClient (absent from the
 * repo). Every address it is given is one of the vendor's chat servers, which can't be had, so no
 * request leaves the device: each task is run at once and reports failure to its handler
 * (see {@link XNRunnable}).
 */
public class XNHttpClient {

	private static XNHttpClient client;

	public static XNHttpClient getInstance() {
		if (client == null) {
			client = new XNHttpClient();
		}
		return client;
	}

	public void addTask(XNRunnable task, String url, Handler handler) {
		task.run();
	}

	public void addTaskpost(XNRunnable task, String url, Handler handler, List<NameValuePair> params) {
		task.run();
	}
}
