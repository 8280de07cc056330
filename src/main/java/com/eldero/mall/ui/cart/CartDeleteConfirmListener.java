package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

/**
 * Handles the delete-confirm dialog. Only confirm sends a request, and it deletes by the goods'
 * skuId. CartDeleteClickListener puts "取消" on the dialog's positive button and "删除" on the
 * negative one, so the negative click is the confirm.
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
