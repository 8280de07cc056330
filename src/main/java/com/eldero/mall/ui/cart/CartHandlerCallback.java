/*
 * Reconciles the cart screen after section results arrive. The success listeners set selfResult,
 * brandResult or globalResult and post a message, and this callback derives one state for
 * updateCartState from currentTab. It also clears sections: on a single-section tab the other two
 * are always cleared, and tabs other than 0, 11, 20 and 21 do nothing.
 */
package com.eldero.mall.ui.cart;

import android.os.Handler;
import android.os.Message;

class CartHandlerCallback implements Handler.Callback {

    final CartFragment fragment;

    CartHandlerCallback(CartFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        
        switch (fragment.currentTab) {
            // 当前在全部的时候，汇总三类购物车的结果
            case 0:

                // Priority on the combined tab: all three equal to 1 wins, then any 3, then any 4,
                // then any 0; other combinations leave the state untouched. Example: results 1, 3,
                // 0 give 3.
                if (fragment.selfResult == 1
                        && fragment.brandResult == 1
                        && fragment.globalResult == 1) {
                    fragment.updateCartState(1, null);
                } else if (fragment.selfResult == 3
                        || fragment.brandResult == 3
                        || fragment.globalResult == 3) {
                    fragment.updateCartState(3, null);
                } else if (fragment.selfResult == 4
                        || fragment.brandResult == 4
                        || fragment.globalResult == 4) {
                    fragment.updateCartState(4, null);

                } else if (fragment.selfResult == 0
                        || fragment.brandResult == 0
                        || fragment.globalResult == 0) {
                    fragment.updateCartState(0, null);
                }

                // Clearing runs after the state update, and every section whose result is not 0 is
                // cleared, so results 0, 1, 1 clear only brand and global.
                if (fragment.selfResult != 0) {
                    fragment.clearSelfShop();
                }

                if (fragment.brandResult != 0) {
                    fragment.clearBrandShops();
                }

                if (fragment.globalResult != 0) {
                    fragment.clearGlobalShops();
                }
                break;
            // 仅普通
            case 11:
                fragment.clearBrandShops();
                fragment.clearGlobalShops();
                fragment.updateCartState(fragment.selfResult, null);
                break;
            // 仅品牌
            case 20:
                fragment.clearSelfShop();
                fragment.clearGlobalShops();
                fragment.updateCartState(fragment.brandResult, null);
                break;
            // 仅境外
            case 21:
                fragment.clearSelfShop();
                fragment.clearBrandShops();
                fragment.updateCartState(fragment.globalResult, null);
                break;
        }

        return true;
    }
}
