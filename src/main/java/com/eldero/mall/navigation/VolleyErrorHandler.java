/*
 * Volley error listener for postRequestTyped. When showSlowToast is set, it shows the network_slow
 * string through ToastUtil using the manager's context. It then logs the URL and the error, and
 * passes the error to the ErrorCallback if one is present.
 */
package com.eldero.mall.navigation;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.util.AppConstants;

class VolleyErrorHandler implements Response.ErrorListener {
    final RequestManager requestManager;
    final boolean showSlowToast;
    final String url;
    final RequestManager.ErrorCallback errorCallback;

    VolleyErrorHandler(RequestManager requestManager,
            boolean showSlowToast, String url,
            RequestManager.ErrorCallback errorCallback) {
        this.requestManager = requestManager;
        // Comes from the showErrorMessage argument of postRequestTyped.
        this.showSlowToast = showSlowToast;
        this.url = url;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (showSlowToast) {
            ToastUtil.showToast(requestManager.context, requestManager.context.getString(R.string.network_slow));
        }
        AppConstants.debug(url + "---->" + "error= " + error);
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
