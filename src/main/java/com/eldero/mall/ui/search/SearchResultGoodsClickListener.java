/*
 * Opens goods detail for a tapped item in the search result list, passing the goods id converted
 * to a string.
 */
package com.eldero.mall.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchResultGoodsClickListener implements AdapterView.OnItemClickListener  {

    final SearchResultActivity activity;

    SearchResultGoodsClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Nothing opens when the list is null or empty, the entry at that position is null, or its
        // goods id is 0.
        if (activity.goodsList != null && activity.goodsList.size() > 0
                && activity.goodsList.get(position) != null && activity.goodsList.get(position).getGoodsId() != 0){
            activity.openGoodsDetail(activity.goodsList.get(position).getGoodsId() + "");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
