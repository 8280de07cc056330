/*
 * Error callback whose onError does nothing, so a failed request leaves the screen as it was. The
 * fragment reference is stored but not read here.
 */
package com.eldero.mall.ui.home;

import com.android.volley.VolleyError;

/**
 * 错误忽略回调（对请求失败不予处理）
 */
class ErrorIgnoreCallback implements com.eldero.mall.navigation.RequestManager.ErrorCallback {

    final HomeFragment homeFragment;

    ErrorIgnoreCallback(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void onError(VolleyError volleyerror) {


    }
}
