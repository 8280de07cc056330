/*
 * Reloads the fragment's video list by calling loadVideos whenever the library invokes a with its
 * CoolRefreshView; the view argument is not used.
 */
package com.eldero.mall.ui.short_video;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.i;

class ListRefreshListener extends i {
    final ShortVideoListFragment fragment;

    ListRefreshListener(ShortVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(CoolRefreshView refreshView) {
        fragment.loadVideos();
    }
}
