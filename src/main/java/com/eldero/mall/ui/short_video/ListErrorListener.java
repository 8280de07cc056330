/*
 * Handles a failed video-list request by hiding the loading view, stopping the refresh indicator
 * and showing the loading-failure state on the fragment.
 */
package com.eldero.mall.ui.short_video;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class ListErrorListener implements ErrorCallback {
    final ShortVideoListFragment fragment;

    ListErrorListener(ShortVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // A fragment with no activity, or one whose activity is finishing, has views that must not
        // be touched, so the error is dropped.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        fragment.dismissLoading();
        fragment.refreshView.setRefreshing(false);
        fragment.showLoadingFailure();
    }
}
