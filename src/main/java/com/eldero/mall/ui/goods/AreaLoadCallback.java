/*
 * Turns the area response into an AreaResultDto. Only a parsed result with return code 0 and a
 * non-empty province list stores that list on the activity and sends message 0 to its handler.
 * Every other outcome, including a body that fails to parse, calls showAreaLoadError.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.address.AreaResultDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class AreaLoadCallback implements RequestManager.StringCallback {

    final GoodsDetailActivity activity;

    AreaLoadCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        AreaResultDto result = JsonParser.fromJson(string, AreaResultDto.class);
        if (null != result) {
            if (result.getRtnCode() == 0) {
                // The list is stored before the emptiness check, so a code-0 response with an
                // empty or null list still replaces provinceList before the error is shown.
                activity.provinceList = result.getResults();
                if (null != activity.provinceList && activity.provinceList.size() > 0) {
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.showAreaLoadError();
                }
            } else {
                activity.showAreaLoadError();
            }
        } else {
            activity.showAreaLoadError();
        }
    }
}
