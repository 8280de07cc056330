/*
 * Error callback for the favorite request; onError is empty, so isFavored and isB2cFavored stay as
 * they were.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class FavorErrorListener implements RequestManager.ErrorCallback {
  final GoodsDetailActivity activity;

  FavorErrorListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError volleyError) {
  }
}
