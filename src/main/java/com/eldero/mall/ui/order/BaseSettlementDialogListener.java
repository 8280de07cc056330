/*
 * Dialog click handler for the settlement screen: the positive button opens address editing with
 * the activity's current delivery info, and the negative button does nothing.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.dialog.DialogClickListener;

class BaseSettlementDialogListener implements DialogClickListener {

    final BaseOrderSettlementActivity activity;

    BaseSettlementDialogListener(BaseOrderSettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View v) {
        Navigator.openAddressEdit(activity.activity, activity.deliveryInfo, 200);
    }

    @Override
    public void onNegativeClick(View v) {

    }
}
