/*
 * Opens the goods detail screen for the bound goods when its view is clicked. The owner's activity
 * is used both to pause the player and as the Context for navigation.
 */
package com.eldero.mall.ui.short_video;

import android.content.Context;
import android.view.View;

import com.eldero.mall.bean.goods.SimpleGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoodsOpenClickListener implements View.OnClickListener {
    final ShortVideoActivity.ActivityRef owner;
    final SimpleGoods goods;

    GoodsOpenClickListener(ShortVideoActivity.ActivityRef owner, SimpleGoods goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The video is paused first so it does not keep playing behind the detail screen.
        owner.activity.videoPlayer.pause();
        // The detail screen takes the SKU as a string, so skuId is converted to its string form
        // here.
        Navigator.openGoodsDetail((Context) owner.activity, goods.skuId + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
