/*
 * Opens the goods detail page for one cart row's skuId using the adapter's context. The click is
 * traced through NBSEventTraceEngine enter and exit calls.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.bean.cart.CartGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 商品跳转详情的监听器
 */
class CartGoodsDetailClickListener implements View.OnClickListener {
    final CartFragment.CartGoodsAdapter holder;
    final CartGoods goods;

    CartGoodsDetailClickListener(CartFragment.CartGoodsAdapter holder, CartGoods goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // skuId is converted to its string form by concatenation before being passed to
        // openGoodsDetail.
        Navigator.openGoodsDetail(holder.context, goods.getSkuId() + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
