/*
 * Handles the goods-detail response. It parses the JSON into a goods DTO, stores the goods on the
 * activity, refreshes the goods views and loads the goods image. A return code other than zero
 * shows the server message as a toast. A response that fails to parse changes nothing beyond
 * hiding the loading indicator.
 */
package com.eldero.mall.ui.group;

import android.graphics.Bitmap;

import com.eldero.mall.R;
import com.eldero.mall.bean.group.SimpleGoodsDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.squareup.picasso.Picasso;

class GoodsInfoCallback implements RequestManager.StringCallback {

  final GroupDetailActivity activity;

  GoodsInfoCallback(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String response) {
    // Loading is hidden first so that it goes away on every outcome, including unparseable JSON.
    activity.hideLoading();
    SimpleGoodsDto dto = JsonParser.fromJson(response, SimpleGoodsDto.class);
    if (dto != null) {
      if (dto.rtnCode == 0) {
        activity.goods = dto.goods;
        // While isLoaded is false, the spec selection is reset with an empty value before the
        // views refresh.
        if (!activity.isLoaded) {
          activity.updateSpecSelection("");
        }
        activity.refreshGoodsViews();
        // Both images use the same 60 dp square crop, placeholder and error drawable. The
        // thumbnail is loaded only if that view exists.
        if (activity.goods != null && !StringUtils2.isEmpty(activity.goods.imgUrl)) {
          Picasso.with(activity)
                  .load(activity.goods.imgUrl)
                  .centerCrop()
                  .error(R.drawable.default_bg_200x200)
                  .placeholder(R.drawable.default_bg_200x200)
                  .resize(CommonUtils.dipToPx(60.0F),CommonUtils.dipToPx(60.0F))
                  .config(Bitmap.Config.RGB_565)
                  .into(activity.goodsImg);
          if (activity.thumbImg != null) {
            Picasso.with(activity)
                    .load(activity.goods.imgUrl)
                    .centerCrop()
                    .error(R.drawable.default_bg_200x200)
                    .placeholder(R.drawable.default_bg_200x200)
                    .resize(CommonUtils.dipToPx(60.0F),CommonUtils.dipToPx(60.0F))
                    .config(Bitmap.Config.RGB_565)
                    .into(activity.thumbImg);
          }
        }
      } else {
        activity.showToast(dto.rtnMsg);
      }
    }
  }
}
