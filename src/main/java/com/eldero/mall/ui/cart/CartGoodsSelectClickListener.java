/*
 * Toggles one cart item's selection when tapped. It sends updateSelected the goods' SKU id as a
 * string, the flipped state (1 when currently unselected, 0 when selected) and the adapter's
 * orderType.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.bean.cart.CartGoods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 切换商品选中状态
 */
class CartGoodsSelectClickListener implements View.OnClickListener {
    
    final CartFragment.CartGoodsAdapter holder;
    final CartGoods goods;

    CartGoodsSelectClickListener(CartFragment.CartGoodsAdapter holder, CartGoods goods) {
        this.holder = holder;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 点击商品

        holder.fragment.updateSelected(goods.getSkuId() + "", goods.isSelected() ? 0 : 1, holder.orderType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
