/*
 * On a failed hot-product request, it does the same reset as the success path (loadStage 1,
 * loading icon stopped, loading layout hidden) but loads no goods.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.android.volley.VolleyError;

/**
 * 热销商品加载失败回调
 */
class HotProductErrorCallback implements com.eldero.mall.navigation.RequestManager.ErrorCallback {

    final HomeFragment homeFragment;

    HotProductErrorCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onError(VolleyError volleyerror) {
        homeFragment.loadStage = 1;
        homeFragment.loadingIcon.clearAnimation();
        homeFragment.loadingLayout.setVisibility(View.GONE);
    }
}
