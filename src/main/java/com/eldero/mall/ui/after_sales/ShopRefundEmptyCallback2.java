/*
 * A start callback for the refund list whose onStart does nothing, so no loading indicator appears
 * when its request begins.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class ShopRefundEmptyCallback2 implements RequestManager.StartCallback {
    final ShopRefundListActivity activity;
    
    ShopRefundEmptyCallback2(ShopRefundListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
    }
}
