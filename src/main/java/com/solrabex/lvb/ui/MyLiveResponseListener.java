/*
 * After a successful request, reloads MyLiveActivity's list through loadData; the response body
 * itself is not read.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveResponseListener implements RequestManager.StringCallback {

    final MyLiveActivity activity;

    MyLiveResponseListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadData();
    }
}
