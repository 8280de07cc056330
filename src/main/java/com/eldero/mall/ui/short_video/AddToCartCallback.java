/*
 * Adds one unit of a SKU to the cart once a login check reports back. A missing customer with a
 * local result sends the user to fast login, and a missing customer otherwise shows a failure
 * toast. A customer record leads to a POST of /cart/add.do, and AddToCartResponseListener handles
 * the reply through this object's activity.
 */
package com.eldero.mall.ui.short_video;

import android.os.Bundle;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager.LoginCallback;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.ToastUtils;
import com.eldero.mall.util.CommonUtils;

import java.util.HashMap;

class AddToCartCallback implements LoginCallback {

    /**
     * The activity owns the player, the shared params map and the request manager that this
     * callback and its response listener both use.
     */
    final ShortVideoActivity activity;
    final int skuId;
    final int goodsType;

    AddToCartCallback(ShortVideoActivity activity, int skuId,
                      int goodsType) {
        this.activity = activity;
        this.skuId = skuId;
        this.goodsType = goodsType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(CustInfo custInfo, boolean isLocal, String failDesc) {
        if (custInfo == null) {
            // Playback is paused before the login screen opens so the video does not keep running
            // behind it.
            if (isLocal) {
                activity.videoPlayer.pause();
                Navigator.openFastLogin(activity, (Bundle) null, 200);
            } else {
                activity.showToastResId(R.string.add_to_cart_fail);
                ToastUtils.showToast(activity, 1, activity.getString(R.string.add_to_cart_fail), 1500);
            }
        } else {
            // A fresh map replaces the activity's params on each call, so keys from an earlier
            // request never carry into this one.
            activity.params = new HashMap<String, Object>();
            // The stored customer id is Base64-encoded and is decoded before it is sent.
            activity.params.put("custId", StringUtils.decodeBase64(custInfo.getCustId()));
            activity.params.put("skuId", skuId);
            activity.params.put("qty", 1);
            activity.params.put("province", CommonUtils.getSavedProvince());
            activity.params.put("city", CommonUtils.getSavedCity());
            // goodsType picks the order type: 15 sends "11", while 20 or 35 send "20".
            if (goodsType < 20)
                activity.params.put("orderType", "11");
            else
                activity.params.put("orderType", "20");

            // 发送网络请求
            activity.requestManager.postRequestShowError("/cart/add.do",
                    activity.params, false, null,
                    new AddToCartResponseListener(this), null);
        }
    }
}
