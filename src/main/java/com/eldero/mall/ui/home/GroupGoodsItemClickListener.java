/*
 * Click handler for a group-buy goods grid that opens the detail page of the tapped item. It uses
 * the list it was given when built, not a fragment field, so the positions must match that list.
 */
package com.eldero.mall.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.home.GroupGoods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class GroupGoodsItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    final List<GroupGoods> goodsList;

    /**
     * The list arrives as a raw List and is stored as a List of GroupGoods without a check; a
     * wrong element type shows up only at click time.
     */
    GroupGoodsItemClickListener(HomeFragment f, List list) {
        fragment = f;
        goodsList = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Adding an empty string turns the goods id into its string form.
        fragment.openGoodsDetail(goodsList.get(position).getGoodsId() + "");
        NBSEventTraceEngine.onItemClickExit();
    }
}
