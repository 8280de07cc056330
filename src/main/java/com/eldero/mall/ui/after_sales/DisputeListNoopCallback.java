/*
 * A start callback for dispute list requests whose onStart does nothing. It only holds the
 * activity.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;

class DisputeListNoopCallback implements RequestManager.StartCallback {
    final DisputeListActivity activity;

    DisputeListNoopCallback(DisputeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
