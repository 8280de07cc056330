/*
 * Opens the image browser over the activity's full goods image list when a goods image is tapped,
 * inside the click trace enter and exit calls.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoodsImageClickListener implements View.OnClickListener {
    final GoodsDetailActivity.ImageHolder holder;

    GoodsImageClickListener(GoodsDetailActivity.ImageHolder imageHolder) {
        this.holder = imageHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the comment image listener, the last flag here is true.
        Navigator.openImageBrowser(holder.activity, holder.activity.imageUrls, view.getId(), true, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
