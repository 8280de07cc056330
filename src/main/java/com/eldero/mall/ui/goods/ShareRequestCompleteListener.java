/*
 * Start callback for the share info request; onStart is empty, so nothing is done when it begins.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class ShareRequestCompleteListener implements RequestManager.StartCallback {
  final GoodsDetailActivity activity;

  ShareRequestCompleteListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }
}
