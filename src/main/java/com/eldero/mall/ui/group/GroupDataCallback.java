/*
 * On a successful group request, this hides the loading view and hands the raw response text to
 * the activity to parse and display.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.navigation.RequestManager;

class GroupDataCallback implements RequestManager.StringCallback {

  final GroupDetailActivity activity;

  GroupDataCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String response) {
    activity.hideLoadingView();
    activity.showGroupInfo(response);
  }
}
