/*
 * Opens the electronic-bill web page when its view in OrderInvoiceActivity is clicked.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.config.AppConfig;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 电子发票点击监听
 */
class ElectronicBillClickListener implements View.OnClickListener {
    final OrderInvoiceActivity activity;

    ElectronicBillClickListener(OrderInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The page path is appended to AppConfig.webBaseUrl, and the trace enter and exit calls
        // bracket this navigation.
        Navigator.openWebPage(activity, AppConfig.webBaseUrl + "/order/app/electronic_bill.html", "", false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
