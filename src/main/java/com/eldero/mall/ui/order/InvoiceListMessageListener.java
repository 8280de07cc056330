/*
 * Success callback that passes the raw response to the activity's handleResponse without
 * dismissing the loading indicator, unlike the invoice list data listener.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class InvoiceListMessageListener implements RequestManager.StringCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceListMessageListener(ElectronicInvoiceListActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String string) {
    activity.handleResponse(string);
  }
}
