/*
 * Click handler for the minus button of one cart goods row. Goods whose getHasStock is 0 are
 * skipped. Otherwise the fragment is asked to set the quantity one lower, tagged with the
 * adapter's order type.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.bean.cart.CartGoods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 购物车商品减1的监听器
 */
class CartDecreaseClickListener implements View.OnClickListener {
    final CartFragment.CartGoodsAdapter holder;
    final CartGoods goods;

    CartDecreaseClickListener(CartFragment.CartGoodsAdapter holder, CartGoods goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (goods.getHasStock() == 0) {// 已下架商品不允许数量减一
            // Exit is called on this early return as well, so every enter stays paired with an
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        int goodsQty = goods.getGoodsQty();
        // No lower bound is checked here. A quantity of 1 yields 0, which is passed to
        // updateGoodsQty unchanged.
        int handleQty = goodsQty - 1;
        holder.fragment.updateGoodsQty(goods, handleQty, holder.orderType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
