/*
 * Parses the group-buy response and fills the group-buy area of the home page. It wires the "more"
 * link, shows the goods, and starts the countdown that CountdownRunnable and CountdownHandler then
 * drive. Nothing happens unless the JSON parses and the return code is 0.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.GroupGoods;
import com.eldero.mall.bean.home.PtProduct;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.List;

class GroupBuySuccessListener implements RequestManager.StringCallback {

    final HomeFragment fragment;

    GroupBuySuccessListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(String result) {
        PtProduct response = JsonParser.fromJson(result, PtProduct.class);
        if (response != null && response.getRtnCode() == 0) {

            // 更多
            if (!StringUtils2.isEmpty(response.getLinkUrl())) {
                // If the link is empty, no click handler is installed and any earlier one stays in
                // place.
                fragment.ptMoreIcon.setOnClickListener(new GroupBuyLinkClickListener(this, response));
            }

            // 商品信息
            List<GroupGoods> list = response.getGoodsList();
            // The section is made visible only when there are goods; with an empty or null list
            // its visibility is left as it was.
            if (list != null && list.size() > 0) {
                fragment.ptLayout.setVisibility(View.VISIBLE);
                fragment.showGroupGoods(list);
            }

            // 倒计时
            if (!StringUtils2.isEmpty(response.getNowTime())
                    && !StringUtils2.isEmpty(response.getNearestETime())) {
                try {
                    // buildCountdownViews fills ptCountdownLayout from the two server times and
                    // returns the milliseconds left, which the countdown handler later reads from
                    // the fragment.
                    fragment.ptRemainMillis = CommonUtils.buildCountdownViews(fragment.context, true, "",
                            fragment.ptCountdownLayout, response.getNowTime(), response.getNearestETime());
                    // A zero or negative result means the deadline has passed, so the one-second
                    // tick is never started.
                    if (fragment.ptRemainMillis > 0) {
                        fragment.ptCountdownHandler.postDelayed(fragment.ptCountdownRunnable, 1000);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }
}
