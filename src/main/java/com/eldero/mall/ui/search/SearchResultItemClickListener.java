/*
 * Item click handler for the search result list that opens the goods detail screen for the tapped
 * entry.
 */
package com.eldero.mall.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The tap is ignored for a null or empty list, a null entry, or a goods id of 0; otherwise
        // the id is passed on as a string.
        if (activity.goodsList != null && activity.goodsList.size() > 0
                && activity.goodsList.get(position) != null && activity.goodsList.get(position).getGoodsId() != 0){
            activity.openGoodsDetail(activity.goodsList.get(position).getGoodsId() + "");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
