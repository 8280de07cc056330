/*
 * When a request starts, shows the loading dialog only if the activity's loadingEnabled flag is
 * set, so reloads with the flag off skip it.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveReloadListener implements RequestManager.StartCallback {

    final MyLiveActivity activity;

    MyLiveReloadListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.loadingEnabled) {
            activity.showLoadingDialog();
        }
    }

}
