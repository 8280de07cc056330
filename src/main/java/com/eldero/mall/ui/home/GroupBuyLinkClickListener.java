/*
 * Click handler for the group-buy "more" icon that opens the response's link URL as a web page. It
 * reaches the context through the success listener that created it.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.PtProduct;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupBuyLinkClickListener implements View.OnClickListener {

    final GroupBuySuccessListener parent;

    /**
     * The parsed response is captured when the handler is built, so a later response does not
     * change this handler's link; it installs a new handler instead.
     */
    final PtProduct response;

    GroupBuyLinkClickListener(GroupBuySuccessListener listener, PtProduct result) {
        parent = listener;
        response = result;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty string and false are passed as the remaining page options.
        Navigator.openWebPage(parent.fragment.context, response.getLinkUrl(), "", false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
