/*
 * Rebinds one cart section after a shop-level change. The response is parsed as a CartList; on
 * return code 0 the shops are bound to the section chosen by mode, or an empty list becomes result
 * 1 plus a handler message, and the cart quantity is then reloaded. Loading is hidden first,
 * whatever the response.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.cart.CartList;
import com.eldero.mall.bean.cart.Shop;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

import java.util.List;

class CartShopSuccessListener implements RequestManager.StringCallback {
    
    final CartFragment fragment;

    /**
     * Section code: 20 brand, 11 self, 21 global. It picks both the bind method and the result
     * field written when the list is empty.
     */
    final int mode;

    CartShopSuccessListener(CartFragment fragment,int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
    
    /**
     * An empty shop list (the last goods of the section deleted) records result 1 and notifies
     * the handler, which clears the section.
     */
    @Override
    public void onSuccess(String response) {
        fragment.hideLoading();
        CartList cartList = JsonParser.fromJson(response, CartList.class);
        if (cartList != null) {
            if (cartList.getRtnCode() == 0) {
                List<Shop> shops = cartList.getShopList();
                // For mode 11 only shops.get(0) is bound, since bindSelfShop takes a single shop.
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
                    // 删除了这一类的最后一件商品：与数量修改一样记为无数据，由 handler 清掉这一类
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
                // A nonzero return code shows rtnMsg and skips loadCartQty; a null parse does
                // nothing further.
                fragment.showToast(cartList.getRtnMsg());
            }
        }
    }
}
