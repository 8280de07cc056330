/*
 * Start callback that shows the EventActivity loading indicator as a request begins; the response
 * callbacks hide it again.
 */
package com.eldero.mall.ui.event;

import com.eldero.mall.navigation.RequestManager;

class EventReloadListener implements RequestManager.StartCallback {
    final EventActivity activity;

    EventReloadListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
