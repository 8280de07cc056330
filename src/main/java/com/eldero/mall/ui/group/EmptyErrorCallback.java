/*
 * Error callback with an empty body: a failed request that reaches it changes no view and shows no
 * message.
 */
package com.eldero.mall.ui.group;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class EmptyErrorCallback implements RequestManager.ErrorCallback {

  final GroupDetailActivity activity;

  EmptyErrorCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {

  }
}
