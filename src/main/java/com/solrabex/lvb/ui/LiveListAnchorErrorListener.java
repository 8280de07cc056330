/*
 * When the anchor-info request fails, hides the fragment's my-live button and bottom title, which
 * is the same state shown to a user who is not an anchor.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.navigation.RequestManager;

class LiveListAnchorErrorListener implements RequestManager.ErrorCallback {

    final LiveListFragment fragment;

    LiveListAnchorErrorListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        fragment.myLiveBtn.setVisibility(View.GONE);
        fragment.bottomTitle.setVisibility(View.GONE);
    }

}
