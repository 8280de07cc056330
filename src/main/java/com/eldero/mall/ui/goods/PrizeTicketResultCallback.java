/*
 * Reports the outcome of a prize ticket request as a short toast.
 */
package com.eldero.mall.ui.goods;

import android.widget.Toast;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;

class PrizeTicketResultCallback implements RequestManager.StringCallback {
    final GoodsDetailActivity activity;

    PrizeTicketResultCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Dto dto = JsonParser.fromJson(response, Dto.class);
        if (dto != null) {
            // Return code 0 shows the fixed success text, and any other code shows the server's
            // rtnMsg as it arrives.
            if (dto.getRtnCode() == 0) {
                Toast.makeText(activity.context, R.string.prize_ticket_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.context, dto.getRtnMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // An unparseable response counts as failure and shows the same text as the network
            // error callback.
            Toast.makeText(activity.context, R.string.prize_ticket_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
