/*
 * Volley error listener for postRequestShowError. It takes the same steps as VolleyErrorHandler:
 * an optional network_slow toast through ToastUtil, a debug log of URL and error, then the
 * ErrorCallback if one was given.
 */
package com.eldero.mall.navigation;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.util.AppConstants;

class VolleyErrorListener implements Response.ErrorListener {
    final RequestManager requestManager;
    final boolean showErrorMessage;
    final String url;
    final RequestManager.ErrorCallback errorCallback;

    VolleyErrorListener(RequestManager requestManager, boolean showErrorMessage,
            String url, RequestManager.ErrorCallback errorCallback) {
        this.requestManager = requestManager;
        // False for every call that comes through postRequest, so those errors reach only the
        // callback.
        this.showErrorMessage = showErrorMessage;
        this.url = url;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (showErrorMessage) {
            ToastUtil.showToast(requestManager.context, requestManager.context.getString(R.string.network_slow));
        }
        AppConstants.debug(url + "---->" + "error= " + error);
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
