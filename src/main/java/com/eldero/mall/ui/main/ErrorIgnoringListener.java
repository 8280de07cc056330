/*
 * Request error callback whose onError does nothing, so failures of the request it is attached to
 * are ignored.
 */
package com.eldero.mall.ui.main;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ErrorIgnoringListener implements RequestManager.ErrorCallback{
    private final MainActivity activity;

    ErrorIgnoringListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onError(VolleyError volleyError) {
    }
}
