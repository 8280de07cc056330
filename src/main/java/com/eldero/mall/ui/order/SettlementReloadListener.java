/*
 * Start callback that forwards the request start to BaseOrderSettlementActivity's
 * onSettlementRequestStart, leaving what happens at start to that activity.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class SettlementReloadListener implements RequestManager.StartCallback {
  final BaseOrderSettlementActivity activity;

  SettlementReloadListener(BaseOrderSettlementActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.onSettlementRequestStart();
  }
}
