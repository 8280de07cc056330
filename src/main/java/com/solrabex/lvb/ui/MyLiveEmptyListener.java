/*
 * No-op request start callback for MyLiveActivity; beginning a request changes nothing on the
 * activity.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveEmptyListener implements RequestManager.StartCallback {

    final MyLiveActivity activity;

    MyLiveEmptyListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // dummy method
    }
}
