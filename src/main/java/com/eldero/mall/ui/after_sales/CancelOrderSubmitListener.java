/*
 * Handles the result of the cancel submission. It parses the response into a Dto and finishes the
 * screen with RESULT_OK only when the return code is 0.
 */
package com.eldero.mall.ui.after_sales;

import android.app.Activity;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager.StringCallback;

class CancelOrderSubmitListener implements StringCallback {
    final CancelOrderActivity activity;

    CancelOrderSubmitListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The indicator is hidden first so that it is cleared in every branch below.
        activity.hideLoading();

        final Dto dto = JsonParser.fromJson(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.showMessage(dto.getRtnMsg());
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // A nonzero code shows the server's message and leaves the screen open, while a
                // null Dto gets the generic submit_fail toast.
                activity.showMessage(dto.getRtnMsg());
            }
        } else {
            activity.showToast(R.string.submit_fail);
        }
    }
}
