/*
 * Turns goods-list item events into actions, looking up the SimpleGoods at the given position in
 * the activity's goodsList.
 */
package com.solrabex.lvb.ui;

import android.content.Context;
import android.view.View;

import com.eldero.mall.bean.goods.SimpleGoods;
import com.eldero.mall.navigation.Navigator;

class GoodsItemClickListener implements LivePlayerActivity.GoodsItemListener {

    final LivePlayerActivity activity;

    GoodsItemClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View item, int position) {
        // A plain click selects that goods in the player screen by its skuId and goodsType.
        SimpleGoods goods = activity.goodsList.get(position);
        activity.selectGoods(goods.skuId, goods.goodsType);
    }

    @Override
    public void onItemLongClick(View item, int position) {
        // A long click opens the goods detail page, with skuId turned into a string by
        // concatenation.
        SimpleGoods goods = activity.goodsList.get(position);
        Navigator.openGoodsDetail((Context) activity, goods.skuId + "");
    }

}
