/*
 * Start callback that always asks the activity to refresh its data, unlike the conditional variant
 * that checks needRefresh.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.navigation.RequestManager;

class RefreshFinishCallback implements RequestManager.StartCallback {

  final GroupDetailActivity activity;

  RefreshFinishCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    activity.refreshData();
  }
}
