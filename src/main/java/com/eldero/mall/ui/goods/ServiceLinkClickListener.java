/*
 * Closes the service popup and opens the link of the tapped service entry as a web page.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.bean.goods.ServiceInfo;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ServiceLinkClickListener implements View.OnClickListener {
    final GoodsDetailActivity.ServiceHolder holder;

    ServiceLinkClickListener(GoodsDetailActivity.ServiceHolder serviceHolder) {
        this.holder = serviceHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        holder.activity.servicePopup.dismiss();
        // Each clicked view needs its ServiceInfo as its tag: a null tag throws on getLinkUrl, and
        // any other type throws on the cast.
        ServiceInfo tag = (ServiceInfo) view.getTag();
        Navigator.openWebPage(holder.context, tag.getLinkUrl(), tag.getLinkTitle(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
