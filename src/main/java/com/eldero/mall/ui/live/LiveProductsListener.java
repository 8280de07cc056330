/*
 * Success callback for the live product list: it parses the JSON response into LiveProducts and
 * routes the result to one of three outcomes on LiveFragment.
 */
package com.eldero.mall.ui.live;

import android.view.View;

import com.eldero.mall.bean.live.LiveProducts;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class LiveProductsListener implements RequestManager.StringCallback {

    final LiveFragment fragment;

    LiveProductsListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // Loading is dismissed before parsing, so it clears even when the body fails to parse and
        // nothing else happens.
        fragment.dismissLoading();
        LiveProducts data = JsonParser.parse(response, LiveProducts.class);
        if (data != null) {
            if (data.getRtnCode() == 0) {
                // A null list and an empty list are treated the same. For example, a list of size
                // 0 hides the list view and shows the no-data layout with a fixed message.
                if (data.getLiveList() != null && data.getLiveList().size() > 0) {
                    fragment.showProducts(data);
                } else {
                    fragment.listView.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.noDataText.setText("正在拍摄中，暂时没法直播哦");
                }
            } else {
                // A non-zero return code shows the server's message and leaves the list untouched.
                fragment.showToast(data.getRtnMsg());
            }
        }
    }
}
