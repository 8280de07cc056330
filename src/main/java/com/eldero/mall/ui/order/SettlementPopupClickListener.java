/*
 * Closes the bank-selection popup it was created with when its view is clicked. The dismissal runs
 * between the click trace enter and exit calls.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SettlementPopupClickListener implements View.OnClickListener {
    final BankSelectPopup popup;
    final BaseOrderSettlementActivity activity;

    SettlementPopupClickListener(BaseOrderSettlementActivity activity, BankSelectPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
