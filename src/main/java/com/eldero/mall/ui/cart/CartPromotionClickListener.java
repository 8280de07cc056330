/*
 * Opens a promotion's goods page when its view is tapped. The promotion is read from the clicked
 * view's tag, so the code that binds the view must set a CartPromotion tag on it.
 */
package com.eldero.mall.ui.cart;

import android.view.View;

import com.eldero.mall.bean.cart.CartPromotion;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartPromotionClickListener implements View.OnClickListener {
    
    final CartFragment fragment;

    CartPromotionClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 点击促销
        CartPromotion promotion = (CartPromotion) v.getTag();
        // An empty promotion URL makes the tap a no-op apart from tracing.
        if (!StringUtils2.isEmpty(promotion.getPromUrl())) {
            Navigator.openWebGoodsList(fragment.context, promotion.getPromUrl());
        }
        
        NBSEventTraceEngine.onClickEventExit();
    }
}
