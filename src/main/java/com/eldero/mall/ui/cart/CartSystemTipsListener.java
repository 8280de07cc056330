/*
 * Stores system tips from the response on the fragment. tipList is replaced only when the parse
 * succeeds with return code 0; otherwise the previous list stays, and no loading state is touched.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.live.SystemTips;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * 提示操作
 */
class CartSystemTipsListener implements RequestManager.StringCallback{

    final CartFragment fragment;

    CartSystemTipsListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(String response) {
        SystemTips systemTips = JsonParser.fromJson(response, SystemTips.class);
        if (systemTips != null && systemTips.getRtnCode() == 0) {
           fragment.tipList = systemTips.getResult();
        }
    }
}
