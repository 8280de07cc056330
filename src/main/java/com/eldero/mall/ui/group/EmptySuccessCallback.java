/*
 * Another start callback with an empty onStart, so passing it makes that request step a no-op.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.navigation.RequestManager;

class EmptySuccessCallback implements RequestManager.StartCallback {

  final GroupDetailActivity activity;

  EmptySuccessCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {

  }
}
