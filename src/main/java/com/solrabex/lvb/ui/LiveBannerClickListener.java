package com.solrabex.lvb.ui;

import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.ui.view.LiveBannerView;

/**
 * Opens the room of the clicked banner.
 */
class LiveBannerClickListener implements LiveBannerView.OnBannerClickListener {

    final LiveListFragment fragment;

    LiveBannerClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int position) {
        // The position must be a valid index into bannerList, or get throws.
        LiveRoom room = fragment.bannerList.get(position);
        fragment.openRoom(room.roomId);
    }
}
