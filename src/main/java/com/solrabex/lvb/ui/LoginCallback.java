/*
 * Login result handler for the publisher screen. With no customer data it routes to login carrying
 * the room; otherwise it posts the customer's credentials to /lvb/registUser.
 */
package com.solrabex.lvb.ui;

import android.os.Bundle;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;

class LoginCallback implements SessionManager.LoginCallback {
  final LivePublisherActivity activity;

  LoginCallback(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(CustInfo data, boolean isAutoFlag, String errorMsg) {
    if (data == null) {
      // The extra is keyed room_id but holds the activity's sourceUrl.
      Bundle extra = new Bundle();
      extra.putString("room_id", activity.sourceUrl);
      Navigator.openLoginWithActionAndFinish(activity, "com.eldero.mall.action.live_publisher", extra);
    } else {
      // The shared params are cleared first so entries from an earlier request do not go out with
      // this one. The account value is the base64-decoded customer id.
      activity.requestParams.clear();
      activity.requestParams.put("account", StringUtils.decodeBase64(data.getCustId()));
      activity.requestParams.put("password", data.getPassword());
      activity.postRequest("/lvb/registUser", activity.requestParams, "load_user_info");
    }
  }

  @Override
  public void onStart() {

  }
}
