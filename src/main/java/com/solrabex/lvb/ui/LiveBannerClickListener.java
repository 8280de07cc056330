/*
 * Opens the live room behind a tapped banner item by looking up the fragment's banner list at the
 * clicked position and passing that room's id.
 */
package com.solrabex.lvb.ui;

import com.solrabex.lvb.model.LiveRoom;
import com.solrabex.lvb.ui.view.LiveBannerView;

class LiveBannerClickListener implements LiveBannerView.OnItemClickListener {

    final LiveListFragment fragment;

    LiveBannerClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into bannerList, or get throws.
        LiveRoom room = fragment.bannerList.get(position);
        fragment.openRoom(room.roomId);
    }
}
