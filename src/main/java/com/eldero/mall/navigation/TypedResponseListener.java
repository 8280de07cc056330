/*
 * Turns a raw response into a Dto of responseClass through JsonParser and routes it by return
 * code. Zero goes to the success callback; any other code goes to the failure callback with the
 * response's message.
 */
package com.eldero.mall.navigation;

import com.android.volley.Response;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.AppConstants;

class TypedResponseListener implements Response.Listener<String> {

    final RequestManager requestManager;
    final String url;
    final RequestManager.SuccessCallback successCallback;
    final Class responseClass;
    final RequestManager.FailureCallback failureCallback;

    TypedResponseListener(RequestManager requestManager, String url,
            RequestManager.SuccessCallback success, Class responseClass,
            RequestManager.FailureCallback failure) {
        this.requestManager = requestManager;
        this.url = url;
        this.successCallback = success;
        this.responseClass = responseClass;
        this.failureCallback = failure;
    }

    @Override
    public void onResponse(String json) {
        AppConstants.debug(url + "---->response= " + json);
        // Without a success callback the body is not parsed and the failure callback is never
        // called.
        if (successCallback != null) {
            @SuppressWarnings("rawtypes")
            Dto data = Dto.class.cast(JsonParser.parse(json, responseClass));
            if (data != null) {
                if (data.getRtnCode() == 0) {
                    successCallback.onResult(data);
                } else {
                    if (failureCallback != null) {
                        failureCallback.onFailure(data.getRtnMsg());
                    }
                }
            } else {
                // Parsing gave null, so the failure callback receives a null message.
                if (failureCallback != null) {
                    failureCallback.onFailure(null);
                }
            }
        }

    }
}
