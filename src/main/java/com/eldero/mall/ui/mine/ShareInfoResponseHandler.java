/*
 * Opens the share screen with the title, content, link and picture from the group share reply.
 * This happens only when the reply parses and its return code is 0; otherwise nothing happens.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.solrabex.lvb.model.GroupLiveInfo;

/**
 * 响应信息处理类 封装响应信息
 */
/* package */class ShareInfoResponseHandler implements RequestManager.StringCallback {
  final MyPtListActivity activity;

  /* package */ShareInfoResponseHandler(MyPtListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    GroupLiveInfo info = JsonParser.fromJson(response, GroupLiveInfo.class);
    if (info != null && info.rtnCode == 0) {
      Navigator.openShare(activity, info.shareTitle, info.shareContent, info.shareUrl, info.sharePic);
    }

  }
}
