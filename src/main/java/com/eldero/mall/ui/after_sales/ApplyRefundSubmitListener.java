/*
 * Handles the submit response by hiding the loading indicator and parsing the body as a Dto. On
 * return code 0 it finishes the activity with RESULT_OK; otherwise it shows a toast and stays
 * open.
 */
package com.eldero.mall.ui.after_sales;

import android.app.Activity;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ApplyRefundSubmitListener implements RequestManager.StringCallback {
    final ApplyRefundActivity activity;
    
    ApplyRefundSubmitListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();
        Dto dto = JsonParser.parse(content, Dto.class);
        if (dto != null) {
            // A nonzero code shows the server's rtnMsg instead, and a null Dto gets the generic
            // submit-failure toast.
            if (dto.getRtnCode() == 0) {
                activity.showToast(R.string.submit_success);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        } else {
            activity.showToast(R.string.submit_fail);
        }
    }
}
