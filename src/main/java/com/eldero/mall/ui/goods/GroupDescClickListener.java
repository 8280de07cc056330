/*
 * Click listener tied to one HptInfo that opens its group description URL through
 * Navigator.openWebPage, passing an empty string and false as the remaining arguments.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.bean.goods.HptInfo;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupDescClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;
    final HptInfo info;

    GroupDescClickListener(GoodsDetailActivity activity, HptInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The URL is read from info when the click happens, not when the listener is built.
        Navigator.openWebPage(activity.context, info.getGroupDescUrl(), "", false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
