/*
 * Error callback that ignores failed SearchActivity requests, leaving the screen unchanged and
 * showing no error.
 */
package com.eldero.mall.ui.search;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SearchSilentErrorListener implements RequestManager.ErrorCallback {

    final SearchActivity activity;

    SearchSilentErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {}

}
