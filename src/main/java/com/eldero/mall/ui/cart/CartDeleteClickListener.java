/*
 * Asks the user to confirm deleting one cart goods row. A click opens a ConfirmDialog with the
 * delete question and cancel and delete labels. The dialog gets a CartDeleteConfirmListener that
 * reads this listener's holder and goods when the user answers.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.cart.CartGoods;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 商品删除按钮监听器
 */
class CartDeleteClickListener implements View.OnClickListener{
    final CartFragment.CartGoodsAdapter holder;
    final CartGoods goods;

    CartDeleteClickListener(CartFragment.CartGoodsAdapter holder, CartGoods goods) {
        this.holder = holder;
        this.goods = goods;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is built on the adapter's context rather than the fragment's.
        ConfirmDialog confirmDialog = new ConfirmDialog(holder.context);
        // Only the dialog is opened here. The delete itself is sent later from
        // CartDeleteConfirmListener's negative-click handler, using the goods' skuId and this
        // holder's order type.
        confirmDialog.show("",
                holder.fragment.getSafeString(R.string.is_delete_selected_goods),
                holder.fragment.getSafeString(R.string.cancel),
                holder.fragment.getSafeString(R.string.delete),
                true,
                new CartDeleteConfirmListener(CartDeleteClickListener.this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
