/*
 * When the remote city request fails, this falls back to loading cities from local data and passes
 * along the source value the request was made with.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AreaErrorListener implements RequestManager.ErrorCallback {
  final GoodsDetailActivity activity;
  final String source;

  AreaErrorListener(GoodsDetailActivity activity, String source) {
    this.activity = activity;
    this.source = source;
  }

  @Override
  public void onError(VolleyError volleyError) {
    activity.loadLocalCities(source);
  }
}
