/*
 * Start callback that shows the invoice list activity's loading indicator when a request begins;
 * the matching data and error listeners dismiss it.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class InvoiceListReloadListener implements RequestManager.StartCallback {
  final ElectronicInvoiceListActivity activity;

  InvoiceListReloadListener(ElectronicInvoiceListActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.showLoading();
  }
}
