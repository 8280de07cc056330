/*
 * Start callback for search-result requests that shows the loading indicator only when index is 1;
 * requests built with any other index start without it.
 */
package com.eldero.mall.ui.search;

import com.eldero.mall.navigation.RequestManager;

class SearchResultRetryListener implements RequestManager.StartCallback {

    final SearchResultActivity activity;

    final int index;

    SearchResultRetryListener(SearchResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStart() {
        if (index == 1) {
            activity.showLoading();
        }
    }

}
