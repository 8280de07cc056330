/*
 * Volley listener that stores the loaded bitmap on ShareActivity, where share item clicks pass
 * activity.bitmap to WeChat and Weibo shares, and logs it.
 */
package com.eldero.mall.ui.share;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.eldero.mall.util.AppConstants;

class ShareBitmapListener implements Response.Listener<Bitmap> {
    final ShareActivity activity;
    ShareBitmapListener(ShareActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(Bitmap response) {
        activity.bitmap = response;
        AppConstants.warn("bitmap = " + activity.bitmap);
    }
}
