/*
 * Shows the short prize ticket failure toast whenever the prize ticket request fails, whatever the
 * error. The success callback shows the same text when it cannot parse the response.
 */
package com.eldero.mall.ui.goods;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class PrizeTicketErrorCallback implements RequestManager.ErrorCallback {
    final GoodsDetailActivity activity;

    PrizeTicketErrorCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity.context, R.string.prize_ticket_fail, Toast.LENGTH_SHORT).show();
    }
}
