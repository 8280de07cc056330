/*
 * Parses a quantity reply and sets the badge on the tab at the given position. It uses the
 * returned quantity when the return code is 0, and 0 otherwise, including when parsing yields
 * null.
 */
package com.eldero.mall.ui.main;

import com.eldero.mall.bean.CommonBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class QuantityResponseListener implements RequestManager.StringCallback{
    private final MainActivity activity;
    private final int position;

    QuantityResponseListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onSuccess(String response) {
        CommonBean vo = null;
        vo = JsonParser.parse(response, CommonBean.class);
        if (vo != null) {
            if (vo.getRtnCode() == 0) {
                activity.setTabBadge(vo.getQty(), position);
            } else {
                // A non-zero return code clears the badge instead of leaving an old count showing.
                activity.setTabBadge(0, position);
            }
        } else {
            activity.setTabBadge(0, position);
        }
    }
}
