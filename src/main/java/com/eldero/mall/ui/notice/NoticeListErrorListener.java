/*
 * Ends the notice list's progress UI on a failed request, choosing the indicator that matched the
 * page being loaded.
 */
package com.eldero.mall.ui.notice;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class NoticeListErrorListener implements RequestManager.ErrorCallback {

    final NoticeListActivity activity;

    NoticeListErrorListener(NoticeListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // Page 1 used the full loading indicator, and later pages used the pull view's refresh
        // spinner.
        if (activity.currentPage == 1) {
            activity.dismissLoading();
        } else {
            activity.pullListView.onRefreshComplete();
        }
    }
}
