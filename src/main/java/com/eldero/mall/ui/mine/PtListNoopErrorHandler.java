/*
 * Ignores a failed request entirely, leaving any loader and the list as they were.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 * 无操作
 */
/* package */class PtListNoopErrorHandler implements RequestManager.ErrorCallback {
  final MyPtListActivity activity;

  /* package */PtListNoopErrorHandler(MyPtListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
  }
}
