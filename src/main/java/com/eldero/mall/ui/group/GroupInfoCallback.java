/*
 * Stores the response, parsed as live info, on the activity and replaces any earlier value. No
 * loading view is hidden and no return code is checked.
 */
package com.eldero.mall.ui.group;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.solrabex.lvb.model.GroupLiveInfo;

class GroupInfoCallback implements RequestManager.StringCallback {

  final GroupDetailActivity activity;

  GroupInfoCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String response) {
    activity.liveInfo = JsonParser.fromJson(response, GroupLiveInfo.class);
  }
}
