/*
 * Volley success listener for untyped calls: logs the URL with the raw response and passes the
 * text unchanged to the StringCallback, if one was given.
 */
package com.eldero.mall.navigation;

import com.android.volley.Response;
import com.eldero.mall.util.AppConstants;

class StringResponseListener implements Response.Listener<String> {
    final RequestManager requestManager;
    final String url;
    final RequestManager.StringCallback callback;

    StringResponseListener(RequestManager requestManager, String url,
            RequestManager.StringCallback callback) {
        this.requestManager = requestManager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(String json) {
        AppConstants.debug(url + "---->response= " + json);
        if (callback != null) {
            callback.onSuccess(json);
        }
    }
}
