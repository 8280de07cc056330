/*
 * Process-wide singleton that checks a URL is an http or https address before handing the request
 * and its response handler on. The handler object is created on first use from the application
 * context, client and cacheStore.
 */
package com.eldero.mall.navigation;

import android.content.Context;
import android.webkit.URLUtil;

import com.squareup.a.ad;

public class NetworkLoader {
	private static NetworkLoader instance;

	private org.c.a.a_2 cacheStore;
	private org.c.a.h requestHandler;
	private org.c.a.c cacheManager;
	private ad client;

	private Context appContext;

	private NetworkLoader(Context context) {
		// With a null context, appContext and cacheStore stay null.
		if (context != null) {
			appContext = context.getApplicationContext();
			cacheStore = org.c.a.a_2
					.a(appContext);
		}
	}

	private NetworkLoader() {
	}

	public static NetworkLoader getInstance(Context context) {
		if (instance == null) {
			// Double-checked creation. The context given to later calls is ignored once the
			// instance exists.
			synchronized (org.c.a.e.class) {
				if (instance == null) {
					instance = new NetworkLoader(context);
					return instance;
				}
			}
		}
		return instance;
	}

	public void loadUrl(org.c.a.f requestParams,
			org.c.a.c responseHandler) {
		// A non-network URL is answered directly through responseHandler and no request is made.
		if (!isNetworkUrl(requestParams.c())) {
			responseHandler.a(new org.c.a.d(2));
			return;
		}

		// Created on the first load and reused for every later one.
		if (requestHandler == null) {
			requestHandler = new org.c.a.h(appContext,
					client, cacheStore);
		}

		requestHandler.a(requestParams, responseHandler);
	}

	private boolean isNetworkUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}
}
