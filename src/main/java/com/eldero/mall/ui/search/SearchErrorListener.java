/*
 * Error callback for SearchActivity requests; a failed request only hides the loading indicator,
 * so the screen does not stay blocked.
 */
package com.eldero.mall.ui.search;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SearchErrorListener implements RequestManager.ErrorCallback {

    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

}
