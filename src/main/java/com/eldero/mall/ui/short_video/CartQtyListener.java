/*
 * Success callback for a cart quantity request on ShortVideoActivity. It parses a CartQtyDto and,
 * on return code 0, shows the quantity on both the cartNum and cartBadge views, or hides both when
 * qty is zero or below.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import com.eldero.mall.bean.cart.CartQtyDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class CartQtyListener implements RequestManager.StringCallback {
    final ShortVideoActivity activity;

    CartQtyListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        CartQtyDto response = JsonParser.parse(result,
                CartQtyDto.class);
        // A null parse or a nonzero code leaves both views exactly as they were.
        if (null != response && response.getRtnCode() == 0) {// 成功
            if (response.qty > 0) {
                // Each view is null-checked on its own, so the activity may lack either one and
                // still get the other updated.
                if (activity.cartNum != null) {
                    activity.cartNum.setVisibility(View.VISIBLE);
                    activity.cartNum.setText(String.valueOf(response.qty));
                }
                if (activity.cartBadge != null) {
                    activity.cartBadge.setVisibility(View.VISIBLE);
                    activity.cartBadge.setText(String.valueOf(response.qty));
                }
            } else {
                if (activity.cartNum != null)
                    activity.cartNum.setVisibility(View.GONE);
                if (activity.cartBadge != null)
                    activity.cartBadge.setVisibility(View.GONE);
            }
        }
    }
}
