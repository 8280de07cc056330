/*
 * Handles the remote city list reply. A parsed result with code 0 and at least one city is stored
 * in activity.cityList, and message 1 is posted so the list is shown.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.address.AreaResultDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class AreaResponseListener implements RequestManager.StringCallback {
  final GoodsDetailActivity activity;
  final String source;

  AreaResponseListener(GoodsDetailActivity activity, String source) {
    this.activity = activity;
    this.source = source;
  }

  @Override
  public void onSuccess(String body) {
    // parse json data
    AreaResultDto result = JsonParser.parse(body, AreaResultDto.class);

    // A failed parse, a nonzero code and an empty list all fall back to loadLocalCities with the
    // same source.
    if (result != null) {
      if (result.getRtnCode() == 0) {
        activity.cityList = result.getResults();
        if (activity.cityList != null && activity.cityList.size() > 0) {
          activity.handler.sendEmptyMessage(1);
        } else {
          activity.loadLocalCities(source);
        }
      } else {
        activity.loadLocalCities(source);
      }
    } else {
      activity.loadLocalCities(source);
    }
  }
}
