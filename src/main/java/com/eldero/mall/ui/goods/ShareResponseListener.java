/*
 * Parses the share reply as GroupLiveInfo. Only when it parsed with code 0 does it open sharing
 * with the title, content, URL and picture; otherwise nothing happens.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.solrabex.lvb.model.GroupLiveInfo;

class ShareResponseListener implements RequestManager.StringCallback {
  final GoodsDetailActivity activity;

  ShareResponseListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String body) {
    // parse json data
    GroupLiveInfo result = JsonParser.parse(body, GroupLiveInfo.class);
    if (result != null && result.rtnCode == 0) {
      activity.showShare(result.shareTitle, result.shareContent, result.shareUrl, result
        .sharePic);
    }

  }
}
