/*
 * Load-more hook that handleVideoList registers on the adapter; its a() callback calls the
 * fragment's loadMoreVideos to post the next page.
 */
package com.eldero.mall.ui.short_video;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VideoLoadMoreListener implements BaseQuickAdapter.a_2 {
    final ShortVideoListFragment fragment;
    VideoLoadMoreListener(ShortVideoListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void a() {
        fragment.loadMoreVideos();
    }
}
