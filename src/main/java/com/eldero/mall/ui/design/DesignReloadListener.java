/*
 * Start callback that shows the DesignActivity loading indicator as a request begins; the response
 * callbacks hide it again.
 */
package com.eldero.mall.ui.design;

import com.eldero.mall.navigation.RequestManager;

class DesignReloadListener implements RequestManager.StartCallback {
    final DesignActivity activity;

    DesignReloadListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
