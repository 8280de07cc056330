/*
 * Opens the self-logistics goods list for one order, passing its id, add user and shop name. The
 * goods list it passes is the one given to the constructor, not one read from the order.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.Order;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class OrderShareClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;
    final List goodsList;

    OrderShareClickListener(OrderListActivity.OrderListAdapter adapter, Order order, List goodsList) {
        this.adapter = adapter;
        this.order = order;
        this.goodsList = goodsList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Because goodsList is held separately, the screen gets the list the adapter supplied when
        // it built this listener, even if order.getGoodsList() differs.
        Navigator.openSelfLogisticsGoodsList(adapter.activity, order.getOrderId(), order
                        .getAddUser(), order.getShopNm(),
                goodsList);
        NBSEventTraceEngine.onClickEventExit();
    }
}
