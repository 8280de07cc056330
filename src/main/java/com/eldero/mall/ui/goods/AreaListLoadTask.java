/*
 * Runnable that loads every province from areaDao into activity.provinceList and posts message 0
 * only when the list is non-empty.
 */
package com.eldero.mall.ui.goods;

class AreaListLoadTask implements Runnable {
  final GoodsDetailActivity activity;

  AreaListLoadTask(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.provinceList = activity.areaDao.getProvinces();
    if (activity.provinceList != null && activity.provinceList.size() > 0) {
      // 装载省份数据
      activity.handler.sendEmptyMessage(0);
    }
  }
}
