/*
 * Handles a tap on a seckill item. The tap is reported through two tracking calls, then the goods
 * detail for that item is opened.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.PromGoods;
import com.eldero.mall.util.StatisticsHelper;
import com.eldero.mall.widget.SeckillAdapter;
import com.renrovel.apptrack.AppTrack;

import java.util.ArrayList;

class PromGoodsClickListener implements SeckillAdapter.OnItemClickListener {

    final HomeFragment homeFragment;

    final ArrayList items;


    PromGoodsClickListener(HomeFragment homeFragment, ArrayList items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The position indexes items directly, with no offset. The goods id becomes a string by
        // concatenation with an empty string.
        String goodsId = ((PromGoods) items.get(position)).getGoodsId()
                + "";

        // Tracking runs before navigation, and the same goods id is passed to both tracking calls.
        StatisticsHelper.onEvent(homeFragment.getActivity().getApplicationContext(),
                "index_seckill", goodsId);

        AppTrack.countClick("HomeFragment", "秒杀商品",
                "&goodsId=" + goodsId);

        homeFragment.openGoodsDetail(goodsId);
    }
}
