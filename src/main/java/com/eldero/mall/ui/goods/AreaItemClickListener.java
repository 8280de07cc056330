/*
 * Handles taps in the two-level area list, using activity.areaLevel to tell which list is showing.
 * At level 0 the row is a province and its cities are requested. At level 1 it saves the selected
 * province and the tapped city, then refreshes the delivery area, the order type and the buy
 * button.
 */
package com.eldero.mall.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 区域列表项点击事件
class AreaItemClickListener implements AdapterView.OnItemClickListener {
  final GoodsDetailActivity activity;

  AreaItemClickListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    if (activity.areaLevel == 0) {
      String province = activity.provinceList.get(position);

      // 查询该省份下的城市列表
      activity.requestCityList(province);
    } else if (activity.areaLevel == 1) {
      // 保存省份和城市
      CommonUtils.saveProvince(activity.selectedProvince);
      CommonUtils.saveCity(activity.cityList.get(position));
      activity.showLoading();
      activity.updateDeliveryArea();

      activity.changeOrderType(false);

      activity.buyButtonStatus(false);
    }
    NBSEventTraceEngine.onItemClickExit();
  }
}
