/*
 * Click handler for the plus button of a cart goods row. It stops for goods with getHasStock 0,
 * for goods at their purchase limit, and, with a toast, for goods at their remaining stock.
 * Otherwise it sets the plus icon enabled and asks the fragment for the quantity plus one.
 */
package com.eldero.mall.ui.cart;

import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.bean.cart.CartGoods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 购物车商品加1的监听器
 */
class CartIncreaseClickListener implements View.OnClickListener {
    final CartFragment.CartGoodsAdapter holder;
    final CartGoods goods;
    final ImageView imageView;

    CartIncreaseClickListener(CartFragment.CartGoodsAdapter holder, CartGoods goods, ImageView imageView) {
        this.holder = holder;
        this.goods = goods;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (goods.getHasStock() == 0) {// 已下架商品不允许数量加一
            // Every early return calls exit first, so enter and exit stay paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        int goodsQty = goods.getGoodsQty();
        // A limit of 0 or less means no limit. For example, limit 5 with quantity 5 returns
        // quietly, while limit 0 with quantity 5 goes on to the stock check.
        if (goods.getLimitQty() > 0
                && goodsQty >= goods.getLimitQty()) {// 已达到限购数量,无
            // 法继续加1
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // For example, remaining stock 3 with quantity 3 shows the inventory toast and stops,
        // while quantity 2 passes and requests 3.
        if (goodsQty >= goods.getRemaindStock()) {
            holder.fragment.showToastResId(R.string.inventory_upper_limit);
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            imageView.setImageResource(R.drawable.cart_add_enable_icon);
            imageView.setEnabled(true);
        }

        int handleQty = goodsQty + 1;
        holder.fragment.updateGoodsQty(goods, handleQty, holder.orderType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
