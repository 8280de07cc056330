/*
 * Handles the reply to a send-goods submission. On return code 0 it toasts success, sets RESULT_OK
 * and closes the screen, and a nonzero code shows the server's message instead. The loading
 * indicator is hidden before any of this.
 */
package com.eldero.mall.ui.after_sales;

import android.app.Activity;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class SendGoodsResultCallback implements RequestManager.StringCallback {
    final SendGoodsActivity activity;

    SendGoodsResultCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.dismissLoading();
        Dto commonBean = JsonParser.parse(result, Dto.class);
        // A body that does not parse into a Dto gives a null here and ends in the generic failure
        // toast.
        if (commonBean != null) {
            if (commonBean.getRtnCode() == 0) {
                this.activity.showToast(R.string.submit_success);
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            }
            this.activity.showMessage(commonBean.getRtnMsg());
            return;
        }
        this.activity.showToast(R.string.submit_fail);
    }
}
