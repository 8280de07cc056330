/*
 * Start callback for a search-result page request that shows the full-screen loading view only
 * when pageNo is 1; later pages show nothing here.
 */
package com.eldero.mall.ui.search;

import com.eldero.mall.navigation.RequestManager;

class SearchResultRefreshListener implements RequestManager.StartCallback {
    final SearchResultActivity activity;
    final int pageNo;

    SearchResultRefreshListener(SearchResultActivity activity, int pageNo) {
        this.activity=activity;
        this.pageNo=pageNo;
    }

    @Override
    public void onStart() {
        if (pageNo == 1)
            activity.showLoading();
    }
}
