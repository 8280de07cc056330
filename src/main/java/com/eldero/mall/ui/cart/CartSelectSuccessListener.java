/*
 * Handles the response to a selection change. It hides loading, parses a CartList, and on return
 * code 0 rebinds the section picked by mode (20 brand, 11 self, 21 global) and reloads the cart
 * quantity; other codes show the server message.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.bean.cart.Shop;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

import java.util.List;

class CartSelectSuccessListener implements RequestManager.StringCallback{
    
    final CartFragment fragment;

    // 模式
    final int mode;

    CartSelectSuccessListener(CartFragment fragment,int mode) {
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
                // Unlike the refresh and shop listeners, an empty shop list records no result and
                // posts nothing to the handler, so nothing is cleared here. For mode 11 only the
                // first shop is bound.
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
                }

                // 加载购物车商品数量
                fragment.loadCartQty();
            } else {
                fragment.showToast(cartList.getRtnMsg());
            }
        }
    }
}
