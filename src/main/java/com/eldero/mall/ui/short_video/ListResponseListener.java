/*
 * Handles a successful video-list request by hiding the loading view, stopping the refresh
 * indicator and passing the raw response to handleVideoList.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.navigation.RequestManager.StringCallback;

class ListResponseListener implements StringCallback {
    final ShortVideoListFragment fragment;

    ListResponseListener(ShortVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // A late reply for a fragment without a live activity is ignored so no detached views get
        // updated.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        fragment.dismissLoading();
        fragment.refreshView.setRefreshing(false);
        fragment.handleVideoList(response);
    }
}
