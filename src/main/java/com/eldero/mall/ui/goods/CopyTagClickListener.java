/*
 * On click, opens the web goods list for the clicked view's tag, converted to text, between the
 * trace engine's enter and exit calls.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CopyTagClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    CopyTagClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Concatenating with "" turns a null tag into the text "null" instead of throwing.
        Navigator.openWebGoodsList(activity, v.getTag() + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
