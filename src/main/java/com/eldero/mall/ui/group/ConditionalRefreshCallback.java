/*
 * Start callback that reloads the group information only when the activity's needRefresh flag is
 * set. Otherwise, starting the request changes nothing.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.navigation.RequestManager;

class ConditionalRefreshCallback implements RequestManager.StartCallback {

  final GroupDetailActivity activity;

  ConditionalRefreshCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    if (activity.needRefresh) {
      activity.loadGroupInfo();
    }
  }
}
