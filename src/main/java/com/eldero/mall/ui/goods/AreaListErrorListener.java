/*
 * When the area list request fails, this hides both the progress and loading indicators and calls
 * showErrorPage with 1 instead.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AreaListErrorListener implements RequestManager.ErrorCallback {
  final GoodsDetailActivity activity;

  AreaListErrorListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError volleyError) {
    activity.hideProgress();
    activity.hideLoading();
    activity.showErrorPage(1);
  }
}
