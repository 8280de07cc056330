/*
 * Handles messages posted to activity.handler and switches the area list between provinces and
 * cities once the load tasks or the city response have filled the data.
 */
package com.eldero.mall.ui.goods;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.mall.R;

class AreaListHandler implements Handler.Callback {
  final GoodsDetailActivity activity;

  AreaListHandler(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch(msg.what) {
      // Message 0 shows provinces: the back button is hidden, a new adapter is built over
      // provinceList, and areaLevel is left as it is.
      case 0:
        activity.areaBackBtn.setVisibility(View.GONE);
        activity.provinceAdapter = activity.new ProvinceAdapter(activity, activity.provinceList, R.layout.goods_detail_area_list_item);
        activity.areaList.setAdapter(activity.provinceAdapter);
        activity.onAreaLevelChanged(activity.areaLevel);
        break;
      // Message 1 shows cities and sets areaLevel to 1 before listeners are notified.
      case 1:
        activity.areaBackBtn.setVisibility(View.VISIBLE);
        activity.cityAdapter = activity.new CityAdapter(activity, activity.cityList, R.layout.goods_detail_area_list_item);
        activity.areaList.setAdapter(activity.cityAdapter);
        activity.areaLevel = 1;
        activity.onAreaLevelChanged(activity.areaLevel);
        break;
    }
    return true;
  }
}
