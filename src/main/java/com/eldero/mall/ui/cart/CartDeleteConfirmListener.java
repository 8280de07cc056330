package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

/**
 * Handles the delete-confirm dialog. Only confirm sends a request, and it deletes by the goods'
 * skuId.
 */
class CartDeleteConfirmListener implements DialogClickListener {
    final CartDeleteClickListener parent;

    CartDeleteConfirmListener(CartDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositiveClick(View view) {

    }

    @Override
    public void onNegativeClick(View view) {
        parent.holder.fragment.deleteGoods(parent.goods.getSkuId(), parent.holder.orderType);
    }
}
