/*
 * Error callback for a ShortVideoActivity request that reports the failure by calling
 * applyExtraResult with null rather than with a parsed result.
 */
package com.eldero.mall.ui.short_video;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShortVideoErrorResetListener implements RequestManager.ErrorCallback {
    final ShortVideoActivity activity;
    ShortVideoErrorResetListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.applyExtraResult(null);
    }
}
