/*
 * Caches and shows the live goods list for one channel. The cache key is built from the channel
 * index given at construction.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.home.LivingData;
import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;
import java.util.List;

class LivingDataCallback implements RequestManager.StringCallback {

    final HomeFragment homeFragment;

    final int channelIndex;


    LivingDataCallback(HomeFragment homeFragment, int channelIndex) {
        this.homeFragment = homeFragment;
        this.channelIndex = channelIndex;
    }


    @Override
    public void onSuccess(String s) {
        LivingData livingData = JsonParser.fromJson(s, LivingData.class);
        // Nothing happens unless the parse is non-null, the return code is 0 and the goods list is
        // non-empty.
        if (livingData != null && livingData.getRtnCode() == 0) {
            List<LiveGoods> goodsList = livingData.getLiveList();
            if (goodsList != null && goodsList.size() > 0) {
                // The channel index is appended to the cache key, so channel 2 uses
                // home_living_cache2 and each channel's response is stored separately. 1 * 60 is
                // passed as the lifetime.
                homeFragment.httpClient.put("home_living_cache" + channelIndex, s, 1 * 60);
                homeFragment.showLiveGoods((ArrayList) goodsList);
            }
        }
    }
}
