/*
 * Start callback that shows ElectronicInvoiceListActivity's loading indicator as soon as a request
 * starts, with the same effect as the reload listener.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class InvoiceListRetryListener implements RequestManager.StartCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceListRetryListener(ElectronicInvoiceListActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.showLoading();
  }
}
