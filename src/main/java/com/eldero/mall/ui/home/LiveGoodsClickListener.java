/*
 * Routes taps on the live goods list either to the live tab or to the detail page of one goods
 * item.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.widget.LiveGoodsAdapter;

import java.util.ArrayList;

class LiveGoodsClickListener implements LiveGoodsAdapter.OnItemClickListener {

    final HomeFragment homeFragment;

    final ArrayList items;


    LiveGoodsClickListener(HomeFragment homeFragment, ArrayList items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }


    @Override
    public void onItemClick(View view, int position) {
        // The first and last positions are not goods; they open the live tab
        if (position == 0 || position == items.size() + 1) {
            ((MainActivity) homeFragment.getActivity()).selectTab(2);
            return;
        }
        // Positions are offset by one from items because position 0 is not a goods entry. Example:
        // with 5 items, positions 1 to 5 map to items 0 to 4, and position 6 opens the tab.
        String goodsId = ((LiveGoods) items.
                get(position - 1)).getGoodsId() +
                "";
        homeFragment.openGoodsDetail(goodsId);
    }
}
