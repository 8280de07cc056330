/*
 * Shows RegisterActivity's loading indicator when the request this listener is attached to starts.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class RegisterStartListener implements RequestManager.StartCallback {
    final RegisterActivity activity;

    RegisterStartListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
