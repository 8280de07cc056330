/*
 * Error callback for one search-result page request. For page 1 it hides the full-screen loading
 * view; for later pages it resets load-more state and hides the footer spinner.
 */
package com.eldero.mall.ui.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SearchResultErrorListener implements RequestManager.ErrorCallback {
    final SearchResultActivity activity;
    final int pageNo;
    SearchResultErrorListener(SearchResultActivity activity, int pageNo) {
        this.activity=activity;
        this.pageNo=pageNo;
    }

    @Override
    public void onError(VolleyError e) {
        if (pageNo == 1)
            activity.hideLoading();
        else {
            // Stores 1 in loadMoreState, matching what the success callback writes, so both
            // outcomes leave the same state behind.
            activity.loadMoreState = 1;
            activity.loadingIcon.clearAnimation();
            activity.loadingFooter.setVisibility(View.GONE);
        }
    }
}
