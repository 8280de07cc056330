/*
 * Closes the bank selection popup it was built with when the attached view is tapped, between the
 * click trace enter and exit calls. The activity reference is kept but not used.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PopupDismissClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;
    final BankSelectPopup popup;

    PopupDismissClickListener(GoodsDetailActivity activity, BankSelectPopup bankSelectPopup) {
        this.activity = activity;
        this.popup = bankSelectPopup;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        popup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
