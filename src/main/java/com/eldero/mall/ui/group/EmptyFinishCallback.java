/*
 * Start callback whose onStart does nothing, for requests that need no reaction at that point.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.navigation.RequestManager;

class EmptyFinishCallback implements RequestManager.StartCallback {

  final GroupDetailActivity activity;

  EmptyFinishCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {

  }
}
