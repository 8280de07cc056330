/*
 * Handles the brand data response. Only a parse with return code 0 and a non-empty event list is
 * cached and shown; anything else, including a parse exception, is dropped without a message.
 */
package com.eldero.mall.ui.brand;

import com.eldero.mall.bean.home.BrandData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class BrandCacheSuccessListener implements RequestManager.StringCallback{
    
    final BrandActivity activity;
    
    BrandCacheSuccessListener(BrandActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String response) {
        
        try {
            BrandData brandData = JsonParser.fromJson(response, BrandData.class);
            if (brandData != null && brandData.getRtnCode() == 0) {
                if (brandData.getEventList() != null && brandData.getEventList().size() > 0) {
                    // Stores the raw response string, not the parsed object, with 120 as the third
                    // argument.
                    activity.cache.put("home_brand_cache", response, 120);
                    activity.showBrandData(brandData);
                }
            }
        } catch (Exception e) {
        }
    }
}
