/*
 * When the group request fails, this removes the loading view and shows the load-error state; the
 * error details are not examined.
 */
package com.eldero.mall.ui.group;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class GroupErrorCallback implements RequestManager.ErrorCallback {

  final GroupDetailActivity activity;

  GroupErrorCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.hideLoadingView();
    activity.showLoadError();
  }
}
