/*
 * Parses the coupon event response and flattens the coupons of every event into one list on the
 * activity. The ticket layout is shown when at least one coupon was found. Null events, null or
 * empty coupon lists and null coupons are all skipped.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.eldero.mall.bean.goods.CpEvent;
import com.eldero.mall.bean.goods.CpEventList;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

class CpEventCallback implements RequestManager.StringCallback {
    final GoodsDetailActivity activity;

    CpEventCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        CpEventList cpEventResult = JsonParser.fromJson(response, CpEventList.class);
        // A null parse result or any nonzero return code leaves the activity's coupons and ticket
        // layout untouched.
        if (cpEventResult != null && cpEventResult.getRtnCode() == 0) {
            List<CpEvent> cpEventList = cpEventResult.getCpEventList();
            if (cpEventList != null && cpEventList.size() > 0) {
                // The list is replaced only when the response holds at least one event, so a
                // response with no events keeps the earlier coupons.
                activity.coupons = new ArrayList();
                int i = 0;
                while (i < cpEventList.size()) {
                    CpEvent cpEvent = cpEventList.get(i);
                    if (cpEvent != null) {
                        List cpList = cpEvent.getCpList();
                        if (cpList != null && cpList.size() > 0) {
                            int j = 0;
                            while (j < cpList.size()) {
                                if (cpList.get(j) != null) {
                                    activity.coupons.add(cpList.get(j));
                                }
                                j++;
                            }
                        }
                    }
                    i++;
                }
                // If no event held a coupon, the new list stays empty and the ticket layout is not
                // hidden here.
                if (activity.coupons != null && activity.coupons.size() > 0) {
                    activity.ticketLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
