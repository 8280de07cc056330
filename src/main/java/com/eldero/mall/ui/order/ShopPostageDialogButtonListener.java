/*
 * Buttons of the postage dialog: the positive one runs the activity's back action. The negative
 * one opens the address list for picking, preselecting the current receiver id, or 0 when there is
 * no delivery info.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.dialog.DialogClickListener;

class ShopPostageDialogButtonListener implements DialogClickListener {

    private final ShopPostageCallback postageCallback;

    ShopPostageDialogButtonListener(ShopPostageCallback postageCallback) {
        this.postageCallback = postageCallback;
    }

    @Override
    public void onPositiveClick(View v) {
        postageCallback.activity.onBackClick();
    }

    @Override
    public void onNegativeClick(View v) {
        Navigator.openAddressList(postageCallback.activity, true, postageCallback.activity.deliveryInfo == null ? 0 : postageCallback.activity.deliveryInfo.getRecivId(), 200);
    }
}
