/*
 * Item click listener for a RecyclerView of similar goods. It takes the SimpleGoods at the clicked
 * position in the list it was built with and opens that goods' detail screen by id.
 */
package com.eldero.mall.ui.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.mall.bean.goods.SimpleGoods;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.itemclick.ItemClickSupport;

import java.util.List;

class SimilarGoodsItemClickListener implements ItemClickSupport.RecyclerItemClickListener {

    final GoodsDetailActivity activity;

    /**
     * A raw List whose elements are cast to SimpleGoods at click time, so it must hold only
     * SimpleGoods in the same order as the adapter's positions.
     */
    final List goods;

    SimilarGoodsItemClickListener(GoodsDetailActivity activity, List goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        SimpleGoods simpleGoods = (SimpleGoods) goods.get(position);
        Navigator.openGoodsDetail((Context) activity, simpleGoods.goodsId + "");
    }
}
