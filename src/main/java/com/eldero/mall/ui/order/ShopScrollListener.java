/*
 * Toggles the bottom address bar as the settlement page scrolls. The bar is hidden while the
 * visible top edge is above the shop container and shown once it reaches or passes it.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.VerticalScrollView;

class ShopScrollListener implements VerticalScrollView.ScrollPositionListener {

    final OrderSettlementForShopActivity activity;

    ShopScrollListener(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int toolbarVisibleMinY) {
        // While no delivery time is set, the bar keeps whatever visibility it already had.
        if (StringUtils2.isEmpty(activity.deliveryTime)) { return; }
        if (toolbarVisibleMinY < activity.shopContainer.getTop()) {
            activity.orderSettlementBottomAddress.setVisibility(View.GONE);
        } else {
            activity.orderSettlementBottomAddress.setVisibility(View.VISIBLE);
        }
    }
}
