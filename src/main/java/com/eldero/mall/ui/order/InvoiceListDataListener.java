/*
 * Success callback for the invoice list request that hides the loading indicator first and then
 * passes the raw response string to handleInvoiceListResponse.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class InvoiceListDataListener implements RequestManager.StringCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceListDataListener(ElectronicInvoiceListActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String string) {
    activity.dismissLoading();
    activity.handleInvoiceListResponse(string);
  }
}
