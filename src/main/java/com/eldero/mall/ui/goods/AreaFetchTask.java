/*
 * Runnable that reads a province's cities from areaDao into activity.cityList and, only if any
 * were found, posts message 1 so AreaListHandler shows the city list.
 */
package com.eldero.mall.ui.goods;

class AreaFetchTask implements Runnable {
  final GoodsDetailActivity activity;
  final String areaCode;

  AreaFetchTask(GoodsDetailActivity activity, String areaCode) {
    this.activity = activity;
    this.areaCode = areaCode;
  }

  @Override
  public void run() {
    // 装载城市数据
    activity.cityList = activity.areaDao.getCities(areaCode);
    if (activity.cityList != null && activity.cityList.size() > 0) {
      // 开启城市列表
      activity.handler.sendEmptyMessage(1);
    }
  }
}
