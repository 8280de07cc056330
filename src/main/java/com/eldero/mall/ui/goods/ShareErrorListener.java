/*
 * Error callback for the share info request; onError is empty, so after a failure this listener
 * opens no share panel.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ShareErrorListener implements RequestManager.ErrorCallback {
  final GoodsDetailActivity activity;

  ShareErrorListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError volleyError) {
  }
}
