/*
 * Buttons of the tax dialog: the positive one runs the activity's back action. The negative one
 * opens the address list, preselecting the current receiver id, or 0 when there is no delivery
 * info.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.dialog.DialogClickListener;

class ShopTaxDialogButtonListener implements DialogClickListener {

    private final ShopTaxCallback taxCallback;

    ShopTaxDialogButtonListener(ShopTaxCallback taxCallback) {
        this.taxCallback = taxCallback;
    }

    @Override
    public void onPositiveClick(View v) {
        taxCallback.activity.onBackClick();
    }

    @Override
    public void onNegativeClick(View v) {
        Navigator.openAddressList(taxCallback.activity, true, taxCallback.activity.deliveryInfo == null ? 0 : taxCallback.activity.deliveryInfo.getRecivId(), 200);
    }
}
