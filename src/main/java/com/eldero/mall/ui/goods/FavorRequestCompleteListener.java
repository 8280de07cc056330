/*
 * Start callback for the favorite request; onStart is empty, so nothing changes when the request
 * starts.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class FavorRequestCompleteListener implements RequestManager.StartCallback {
  final GoodsDetailActivity activity;

  FavorRequestCompleteListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }
}
