/*
 * Confirms the express company chosen in the send-goods dialog. The activity's selectedIndex, kept
 * current by ReasonWheelListener, picks the entry from expressCompanies, which is stored as the
 * selection and its description shown on the selector, so the index must be in range when
 * confirmed.
 */
package com.eldero.mall.ui.after_sales;

import android.content.DialogInterface;

class ExpressCompanyDialogListener implements DialogInterface.OnClickListener {
    final SendGoodsActivity activity;

    ExpressCompanyDialogListener(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.selectedExpressCompany = this.activity.expressCompanies.get(this.activity.selectedIndex);
        this.activity.expressCompanySelector.setText(this.activity.selectedExpressCompany.getRsnDesc());
    }
}
