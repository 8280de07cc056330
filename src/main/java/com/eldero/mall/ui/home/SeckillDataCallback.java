/*
 * Parses the seckill response and, when it contains goods, caches the raw JSON and shows it.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.home.SeckillData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class SeckillDataCallback implements RequestManager.StringCallback {

    final HomeFragment homeFragment;


    SeckillDataCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onSuccess(String s) {
        try {
            SeckillData seckillData = JsonParser.fromJson(s, SeckillData.class);
            // Requires non-null data, return code 0 and a non-empty goods list. Other results, and
            // any exception during parsing or display, are dropped without feedback.
            if (null != seckillData && seckillData.getRtnCode() == 0 && null != seckillData.getGoodsList()
                    && seckillData.getGoodsList().size() > 0) {
                // Cached under home_seckilling_cache with 1 * 60 as the lifetime, half the value
                // used for the brand cache.
                homeFragment.httpClient.put("home_seckilling_cache", s, 1 * 60);
                homeFragment.showSeckill(seckillData);
            }
        } catch (Exception e) {
            // skip
        }
    }
}
