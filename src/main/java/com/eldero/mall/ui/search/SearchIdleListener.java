/*
 * Start callback that does nothing, used for SearchActivity requests that should run without a
 * loading indicator.
 */
package com.eldero.mall.ui.search;

import com.eldero.mall.navigation.RequestManager;

class SearchIdleListener implements RequestManager.StartCallback {

    final SearchActivity activity;

    SearchIdleListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {}

}
