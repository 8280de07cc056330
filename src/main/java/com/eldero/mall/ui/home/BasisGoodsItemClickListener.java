/*
 * Click handler for the basic goods list that opens the detail page of the tapped item. The
 * adapter position indexes the fragment's basisGoodsList, whose goods id is turned into a string
 * before being passed to openGoodsDetail.
 */
package com.eldero.mall.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BasisGoodsItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    BasisGoodsItemClickListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter and exit trace calls bracket the real work, so the click is recorded as a
        // complete event.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        fragment.openGoodsDetail("" + fragment.basisGoodsList.get(position).getGoodsId());
        NBSEventTraceEngine.onItemClickExit();
    }
}
