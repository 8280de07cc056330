/*
 * Error callback that hides the activity's loading indicator when a request fails, without reading
 * the error or reporting it.
 */
package com.eldero.mall.ui.group;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class RequestErrorCallback implements RequestManager.ErrorCallback {

  final GroupDetailActivity activity;

  RequestErrorCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.hideLoading();
  }
}
