/*
 * Applies the favorite reply to one of two flags, chosen by goodsType. "10" drives isFavored and
 * updateFavorView, "20" drives isB2cFavored and updateB2cFavorView, and any other value changes no
 * flag.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class FavorResponseListener implements RequestManager.StringCallback {
  final GoodsDetailActivity activity;
  final String goodsType;

  FavorResponseListener(GoodsDetailActivity activity, String goodsType) {
    this.activity = activity;
    this.goodsType = goodsType;
  }

  @Override
  public void onSuccess(String body) {
    // parse json data
    Dto result = JsonParser.parse(body, Dto.class);

    // 设置收藏状态
    if (result != null) {
      // Code 0 flips the flag; e.g. isFavored false becomes true and the view is redrawn.
      if (result.getRtnCode() == 0) {
        if (goodsType.equals("10")) {// 普通商品
          activity.isFavored = !activity.isFavored;

          activity.updateFavorView();
        } else if (goodsType.equals("20")) {// B2C商品
          activity.isB2cFavored = !activity.isB2cFavored;

          activity.updateB2cFavorView();
        }
      } else if (result.getRtnCode() == 1) {
        // Code 1 sets the flag to true instead of flipping it.
        if (goodsType.equals("10")) {// 普通商品
          activity.isFavored = true;

          activity.updateFavorView();
        } else if (goodsType.equals("20")) {// B2C商品
          activity.isB2cFavored = true;

          activity.updateB2cFavorView();
        }
      } else {
        activity.showToastMsg(result.getRtnMsg());
      }
    } else {
      // An unparseable body leaves the flags alone and picks the toast from the current flag: true
      // shows the cancel-favor failure and false shows the favor failure.
      if (goodsType.equals("10")) {// 普通商品
        if (activity.isFavored) {// 取消收藏
          activity.showToastRes(R.string.cancel_favor_fail);
        } else {// 收藏
          activity.showToastRes(R.string.favor_fail);
        }
      } else if (goodsType.equals("20")) {// B2C商品
        if (activity.isB2cFavored) {// 取消收藏
          activity.showToastRes(R.string.cancel_favor_fail);
        } else {// 收藏
          activity.showToastRes(R.string.favor_fail);
        }
      }
    }
  }
}
