/*
 * Handles the /cart/add.do reply by parsing it into a BaseDto. On rtnCode 0 it refreshes the
 * activity's cart count and shows a success toast. Any other code shows the server's rtnMsg, and a
 * null parse shows the generic failure toast.
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.R;
import com.eldero.mall.bean.BaseDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager.StringCallback;
import com.eldero.mall.util.ToastUtils;

class AddToCartResponseListener implements StringCallback {

    /**
     * Provides the activity that the add-to-cart request was made for.
     */
    final AddToCartCallback parent;

    AddToCartResponseListener(AddToCartCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        BaseDto baseDto = JsonParser.fromJson(
                response, BaseDto.class);
        if (baseDto != null) {
            if (baseDto.rtnCode == 0) {
                parent.activity.refreshCartCount();
                ToastUtils.showToast(parent.activity, 2, parent.activity.getString(R.string.add_to_cart_success), 1500);
            } else {
                // For any non-zero rtnCode the server's own message is shown unchanged.
                parent.activity.showToast(baseDto.rtnMsg);
            }
        } else {
            ToastUtils.showToast(parent.activity, 1, parent.activity.getString(R.string.add_to_cart_fail), 1500);
        }
    }
}
