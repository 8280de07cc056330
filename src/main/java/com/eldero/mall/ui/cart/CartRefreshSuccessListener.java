/*
 * Handles a refreshed cart section. After hiding loading it parses a CartList; on return code 0 it
 * binds the section named by mode, or, if the shop list is empty, records result 1 and posts to
 * the handler, then reloads the cart quantity. A nonzero code shows the server message.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.bean.cart.Shop;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

import java.util.List;

class CartRefreshSuccessListener implements RequestManager.StringCallback {
    
    final CartFragment fragment;
    
    // 模式
    final int mode;
    
    /**
     * mode selects the section: 20 brand, 11 self, 21 global. Any other value binds nothing and
     * sets no result, though the quantity still reloads.
     */
    CartRefreshSuccessListener(CartFragment fragment,int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
    
    @Override
    public void onSuccess(String response) {
        fragment.hideLoading();
        CartList cartList = JsonParser.fromJson(response, CartList.class);

        if (cartList != null) {
            if (cartList.getRtnCode() == 0) {
                List<Shop> shops = cartList.getShopList();
                if (CommonUtils.isNotEmpty(shops)) {
                    if (mode == 20) {
                        // 品牌
                        fragment.bindBrandShops(shops,cartList.getTotalPayAmt(),cartList.getTotalAmt(),
                                cartList.getTotalPromAmt(),cartList.getTotalQty());
                    } else if (mode == 11) {
                        // 普通
                        fragment.bindSelfShop(shops.get(0));
                    } else if (mode == 21) {
                        //全球
                        fragment.bindGlobalShops(shops);
                    }
                } else {
                    // The result is set before sendEmptyMessage(0) because the handler reads these
                    // fields to decide which sections to clear.
                    if (mode == 20) {
                        fragment.brandResult = 1;
                    } else if (mode == 11) {
                        fragment.selfResult = 1;
                    } else if (mode == 21) {
                        fragment.globalResult = 1;
                    }
                    fragment.handler.sendEmptyMessage(0);
                }

                // 加载购物车商品数量
                fragment.loadCartQty();
            } else {
                // A null parse skips both the toast and loadCartQty.
                fragment.showToast(cartList.getRtnMsg());
            }
        }
    }
}
