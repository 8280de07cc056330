/*
 * Start callback that shows the SearchActivity loading indicator as soon as a request begins.
 */
package com.eldero.mall.ui.search;

import com.eldero.mall.navigation.RequestManager;

class SearchRefreshListener implements RequestManager.StartCallback {

    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

}
