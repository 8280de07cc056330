/*
 * Start callback for MyAccmActivity requests whose onStart is empty, so no loading dialog opens
 * when the request begins.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.navigation.RequestManager;

class AccmPagerFinishCallback implements RequestManager.StartCallback {
    final MyAccmActivity activity;

    AccmPagerFinishCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
