/*
 * Opens the goods detail screen when an item in the EventActivity goods list is tapped, and counts
 * a click for the event. The handler body sits between NBSEventTraceEngine enter and exit calls
 * for tracing.
 */
package com.eldero.mall.ui.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

import java.util.List;

class EventGoodsClickListener implements OnItemClickListener {
    final EventActivity.EventGoodsAdapter adapter;
    /**
     * A raw list whose elements are cast to SimpleGoods. It is indexed by the clicked position, so
     * it must keep the adapter's order.
     */
    final List goodsList;

    EventGoodsClickListener(EventActivity.EventGoodsAdapter adapter, List goodsList) {
        this.adapter = adapter;
        this.goodsList = goodsList;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		String goodsId;
        if (((SimpleGoods) goodsList.get(position)).getGoodsType() < 20)
            goodsId = ((SimpleGoods) goodsList.get(position)).getGoodsSn();
        else
            goodsId = ((SimpleGoods) goodsList.get(position)).getGoodsId() + "";
        // The click is counted against the event title and id held by the adapter's activity.
        AppTrack.countClick("EventActivity", adapter.activity.eventTitle, "&eventId=" + adapter.activity.eventId);
        Intent intent = new Intent(adapter.activity.context, GoodsDetailActivity.class);
        // The detail screen receives the goods id as a string under the key id.
        intent.putExtra("id", ((SimpleGoods) goodsList.get(position)).getGoodsId() + "");
        adapter.activity.startActivity(intent);
		NBSEventTraceEngine.onItemClickExit();
	}
}
