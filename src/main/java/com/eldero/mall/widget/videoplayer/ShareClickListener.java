/*
 * Click handler for the share button. It opens the share screen with the title, content, link and
 * picture taken from the goods info captured at construction. setUp installs it only when that
 * info is non-null and its rtnCode is 0.
 */
package com.eldero.mall.widget.videoplayer;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.solrabex.lvb.model.GroupLiveInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareClickListener implements View.OnClickListener {
    final VideoFullScreenView view;
    final GroupLiveInfo goods;

    ShareClickListener(VideoFullScreenView view, GroupLiveInfo goods) {
        this.view = view;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openShare(this.view.getContext(), goods.shareTitle, goods.shareContent, goods.shareUrl, goods.sharePic);
        NBSEventTraceEngine.onClickEventExit();
    }
}
