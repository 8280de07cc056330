/*
 * Error callback for the invoice list request. It hides the loading indicator, shows the
 * load-failure state, calls hideWanderOff and hides the list, so only the failure view remains.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class InvoiceListLoadErrorListener implements RequestManager.ErrorCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceListLoadErrorListener(ElectronicInvoiceListActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.dismissLoading();
    activity.showLoadingFailure();
    activity.hideWanderOff();
    activity.invoiceList.setVisibility(View.GONE);
  }
}
