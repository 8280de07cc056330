/*
 * Start callback for a RegisterActivity request whose onStart does nothing, so no loading
 * indicator appears.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class RegisterEmptyStartListener implements RequestManager.StartCallback {
    final RegisterActivity activity;

    RegisterEmptyStartListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onStart() {
    }
}
