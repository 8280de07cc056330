/*
 * Handles the two buttons of the dialog that CompleteTransactionCallback opens, reading the order,
 * shop and goods from that callback and state from its activity. The positive click reloads the
 * order list. The negative click collects goods for comment and opens the comment list screen with
 * them.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.dialog.DialogClickListener;

import java.util.List;

/**
 * 提示是否去评论
 */
class CommentDialogListener implements DialogClickListener {
    final CompleteTransactionCallback parent;

    CommentDialogListener(CompleteTransactionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositiveClick(View view) {
        parent.activity.refreshOrderList();
    }

    @Override
    public void onNegativeClick(View view) {
        parent.activity.commentStarted = true;
        parent.activity.commentGoodsList.clear();
        for (OrderGoods goods : (List<OrderGoods>) parent.goodsList) {
            // Goods flagged 0 are switched to 1 before being added, so the shared
            // commentGoodsList, cleared above, holds only the goods that were 0 on this pass.
            if (goods.getIsCanComm() == 0) {
                goods.setIsCanComm(1);
                parent.activity.commentGoodsList.add(goods);
            }
        }
        Navigator.openOrderCommentList(parent.activity, parent.orderNo, parent.activity.orderType, parent.shopId, parent.shopName, parent.activity.commentGoodsList, 202);
    }
}
