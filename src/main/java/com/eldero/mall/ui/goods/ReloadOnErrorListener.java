/*
 * Error callback that hands the failure of whichever request it is attached to over to
 * activity.handleLoadError, which decides how to recover.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ReloadOnErrorListener implements RequestManager.ErrorCallback {
  final GoodsDetailActivity activity;

  ReloadOnErrorListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError volleyError) {
    activity.handleLoadError();
  }
}
