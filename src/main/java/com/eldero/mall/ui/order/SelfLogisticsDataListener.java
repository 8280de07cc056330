/*
 * Fills LogisticsForSelfActivity from the package logistics response. It dismisses the loading
 * indicator first, then parses the string into OrderPackageDto. A null result changes nothing
 * further, and a non-zero rtnCode shows rtnMsg as a toast. A zero code with a package fills the
 * express labels, the single-goods block from the activity's own orderGoods, and the list of
 * logistics nodes.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderPackage;
import com.eldero.mall.bean.order.OrderPackageDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.R;
import com.eldero.mall.util.CommonUtils;

class SelfLogisticsDataListener implements RequestManager.StringCallback {
  final LogisticsForSelfActivity activity;

  SelfLogisticsDataListener(LogisticsForSelfActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String string) {
    activity.dismissLoading();
    OrderPackageDto orderPackageDto = JsonParser.parse(string, OrderPackageDto.class);
    if (orderPackageDto != null) {
      if (orderPackageDto.getRtnCode() == 0) {
        OrderPackage orderPackage = orderPackageDto.getOrderPackage();
        if (orderPackage != null) {
          //设置物流信息
          activity.expressId.setText(orderPackage.getExpressCode());
          activity.expressCompany.setText(orderPackage.getExpressNm());
          // The no-logistics hint is shown when the delivery list is null or empty and hidden
          // otherwise.
          if (orderPackage.getDlverList() != null && orderPackage.getDlverList().size() > 0) {
            activity.noLogisticTips.setVisibility(View.GONE);
          } else {
            activity.noLogisticTips.setVisibility(View.VISIBLE);
          }
          //设置商品信息
          activity.singleGoodsLayout.setVisibility(View.VISIBLE);
          activity.moreGoodsLayout.setVisibility(View.GONE);
          // The goods details come from the activity's orderGoods, not from the response; when
          // orderGoods is null the goods views are left unset.
          if (activity.orderGoods != null) {
            // An isGift value of 1 shows the gift badge and loads the image with options built
            // from the gift drawable; any other value hides the badge.
            if (activity.orderGoods.getIsGift() == 1) {
              activity.goodsGift.setVisibility(View.VISIBLE);
              activity.imageLoader.displayImage(activity.orderGoods.getImgUrl(), activity.goodsImg,
                  ImageOptions.create(R.drawable.gift_icon_200x200));
            } else {
              activity.goodsGift.setVisibility(View.GONE);
              activity.imageLoader.displayImage(activity.orderGoods.getImgUrl(), activity.goodsImg);
            }
            //商品类型21为全球购
            if (activity.orderGoods.getGoodsType() == 21) {
              CommonUtils.setPrefixIconText(activity, activity.orderGoods.getGoodsNm(), activity.goodsName, R.drawable.brand_gloabl_icon);
            } else {
              CommonUtils.setTextIfNotEmpty(activity.goodsName, activity.orderGoods.getGoodsNm());
            }
            CommonUtils.setTextOrHide(activity.goodsAttr, activity.orderGoods.getAttrVals());
            // Quantity gets an x prefix, e.g. qty 2 gives "x2".
            CommonUtils.setTextIfNotEmpty(activity.goodsNum, "x" + activity.orderGoods.getQty());
            activity.goodsInfoPrice.setText(CommonUtils.formatCurrency(activity.orderGoods.getHaoPrc()));
          }

          // 设置物流节点
          LogisticsForSelfActivity.SelfLogisticsAdapter adapter = activity.new SelfLogisticsAdapter(
              activity, orderPackage.getDlverList(), R.layout.logistic_list_item);
          activity.listView.setAdapter(adapter);
        }
      } else {
        activity.showToast(orderPackageDto.getRtnMsg());
      }
    }
  }
}
