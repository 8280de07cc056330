/*
 * Error callback that ignores the VolleyError's details and resets the invoice screen to its
 * failure state: it dismisses the loading indicator, shows the failure view, calls hideWanderOff
 * and hides the invoice list.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class InvoiceListVolleyErrorListener implements RequestManager.ErrorCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceListVolleyErrorListener(ElectronicInvoiceListActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.dismissLoading();
    activity.showLoadingFailure();
    activity.hideWanderOff();
    activity.invoiceList.setVisibility(View.GONE);
  }
}
