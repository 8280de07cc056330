/*
 * Start callback for the comment request; onStart is empty, so nothing is done when the request
 * starts.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class CommentRequestCompleteListener implements RequestManager.StartCallback {
  final GoodsDetailActivity activity;

  CommentRequestCompleteListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }
}
