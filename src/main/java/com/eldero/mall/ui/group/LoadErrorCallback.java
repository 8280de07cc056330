/*
 * On a request error, this hides the loading indicator and nothing else; the error itself is not
 * inspected.
 */
package com.eldero.mall.ui.group;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LoadErrorCallback implements RequestManager.ErrorCallback {

  final GroupDetailActivity activity;

  LoadErrorCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
