/*
 * Volley error listener for ShareActivity whose onErrorResponse takes no action, so errors are
 * dropped here.
 */
package com.eldero.mall.ui.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareErrorListener implements Response.ErrorListener {
    final ShareActivity activity;
    ShareErrorListener(ShareActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
