/*
 * Parses the cart-quantity response and shows the count as a badge in MainActivity. A parsed dto
 * with rtnCode 0 is stored on the fragment and its qty is shown. Anything else clears the stored
 * dto and shows 0. When the cart tab is visible, the badge goes to the activity's cartTabIndex,
 * but only if that index is above 0. When the tab is hidden, the badge goes to index 3.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.cart.CartQtyDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.ui.main.MainActivity;

/**
 * 设置底部导航栏购物车商品的数量监听器
 */
class CartQtyResponseListener implements RequestManager.StringCallback {
    final CartFragment fragment;

    CartQtyResponseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        CartQtyDto dto = JsonParser.fromJson(response, CartQtyDto.class);
        // A null dto and a nonzero rtnCode both take the else branch, which clears cartQtyDto and
        // shows 0.
        if (dto != null && dto.getRtnCode() == 0) {
            fragment.cartQtyDto = dto;
            // The dto is stored before this check, so it is kept even when the fragment has no
            // activity and no badge is updated.
            if (fragment.getActivity() == null)
                return ;

            if (fragment.getActivity() instanceof MainActivity) {
                if (((MainActivity)fragment.getActivity()).isCartTabVisible) {
                    int cartIndex = ((MainActivity)fragment.getActivity()).cartTabIndex;
                    // For example, cartTabIndex 0 updates nothing, while cartTabIndex 2 puts qty
                    // on tab 2.
                    if (cartIndex > 0) {
                        ((MainActivity) fragment.getActivity()).updateCartBadge(dto.qty, cartIndex);
                    }
                } else {// 不显示购物车图标
                    ((MainActivity) fragment.getActivity()).updateCartBadge(dto.qty, 3);
                }
            }
        } else {
            // Cleared before the activity check, so the stored value is reset even when no badge
            // can be updated.
            fragment.cartQtyDto = null;
            if (fragment.getActivity() == null)
                return ;

            if (fragment.getActivity() instanceof MainActivity) {
                if (((MainActivity)fragment.getActivity()).isCartTabVisible) {
                    int cartIndex = ((MainActivity)fragment.getActivity()).cartTabIndex;
                    if (cartIndex > 0) {
                        ((MainActivity) fragment.getActivity()).updateCartBadge(0, cartIndex);
                    }
                } else {// 不显示购物车图标
                    ((MainActivity) fragment.getActivity()).updateCartBadge(0, 3);
                }
            }
        }
    }
}
