/*
 * Marks the adapter's load-more as failed when a next-page request errors; the fragment's
 * listAdapter must already exist, or this throws.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveListNoticeErrorListener2 implements RequestManager.ErrorCallback {

    final LiveListFragment fragment;

    LiveListNoticeErrorListener2(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        fragment.listAdapter.loadMoreFail();
    }
}
