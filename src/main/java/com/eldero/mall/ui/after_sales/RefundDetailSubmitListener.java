/*
 * Handles the response to a refund detail submission: it hides the loading indicator, parses a
 * generic Dto and, on return code 0, reloads the detail.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;

class RefundDetailSubmitListener implements RequestManager.StringCallback {
    final RefundDetailActivity activity;

    RefundDetailSubmitListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        Dto dto = JsonParser.parse(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.reloadDetail();
            }
            // The server message is shown as a toast for success and failure alike. A response
            // that cannot be parsed shows nothing.
            activity.showToast(dto.getRtnMsg());
        }
    }
}
