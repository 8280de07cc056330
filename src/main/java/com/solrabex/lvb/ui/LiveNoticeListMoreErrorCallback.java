/*
 * When a load-more request fails, this calls adapter.f() on the notice list activity;
 * LiveNoticeListMoreResponseCallback makes the same call for a bad or unparsable response.
 */
package com.solrabex.lvb.ui;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LiveNoticeListMoreErrorCallback implements RequestManager.ErrorCallback {
    final LiveNoticeListActivity activity;

    LiveNoticeListMoreErrorCallback(LiveNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.adapter.f();
    }
}
