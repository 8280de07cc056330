/*
 * Parses the brand response, caches the raw JSON and hands the parsed data to the fragment for
 * display.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.home.BrandData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class BrandDataCallback implements RequestManager.StringCallback {

    final HomeFragment homeFragment;


    BrandDataCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onSuccess(String s) {
        try {
            BrandData brandData = JsonParser.fromJson(s, BrandData.class);
            // Only a non-null result with return code 0 and a non-empty event list is cached and
            // shown. Any other result, or any exception, is dropped silently.
            if (null != brandData && brandData.getRtnCode() == 0 && null != brandData.getEventList()
                    && brandData.getEventList().size() > 0) {
                // The raw string is stored under home_brand_cache, with 2 * 60 passed as its
                // lifetime.
                homeFragment.httpClient.put("home_brand_cache", s, 2 * 60);
                homeFragment.handleBrandData(brandData);
            }
        } catch (Exception e) {
            // skip
        }
    }
}
