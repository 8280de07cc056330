package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.bean.cart.Shop;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

import java.util.List;

class CartShopSuccessListener implements RequestManager.StringCallback {
    
    final CartFragment fragment;

    final int mode;

    CartShopSuccessListener(CartFragment fragment,int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
    
    /**
     * An empty shop list binds nothing and does not notify the handler, so sections keep their
     * previous content.
     */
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
                }

                // 加载购物车商品数量
                fragment.loadCartQty();
            } else {
                fragment.showToast(cartList.getRtnMsg());
            }
        }
    }
}
