/*
 * Shows RegisterActivity's loading indicator when the submit request starts; RegisterSubmitHandler
 * hides it only on failure.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class RegisterSubmitStartListener implements RequestManager.StartCallback {
    final RegisterActivity activity;

    RegisterSubmitStartListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
