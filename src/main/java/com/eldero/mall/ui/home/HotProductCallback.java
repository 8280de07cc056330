/*
 * Success callback for the hot-product request. It sets loadStage to 1, stops the loading icon and
 * hides its layout, then hands a response with return code 0 to handleRecommendGoods.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.HotProduct;
import com.eldero.mall.json.JsonParser;

/**
 * 热销商品加载成功回调
 */
class HotProductCallback implements com.eldero.mall.navigation.RequestManager.StringCallback {

    final HomeFragment homeFragment;

    HotProductCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onSuccess(String s) {
        // These resets happen before parsing, so they take effect even when the body fails to
        // parse or reports an error.
        homeFragment.loadStage = 1;
        homeFragment.loadingIcon.clearAnimation();
        homeFragment.loadingLayout.setVisibility(View.GONE);
        HotProduct hotproduct = JsonParser.fromJson(s, HotProduct.class);
        if (hotproduct != null && hotproduct.getRtnCode() == 0) {
            if (hotproduct.getGoodsList() != null && hotproduct.getGoodsList().size() > 0) {
            }
            homeFragment.handleRecommendGoods(hotproduct);
        }
    }
}
