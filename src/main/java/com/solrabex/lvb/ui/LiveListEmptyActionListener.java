/*
 * Request start callback for the live list that does nothing when a request begins; it only holds
 * the fragment.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveListEmptyActionListener implements RequestManager.StartCallback {

    final LiveListFragment fragment;

    LiveListEmptyActionListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // dummy method
    }

}
