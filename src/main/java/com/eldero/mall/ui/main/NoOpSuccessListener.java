/*
 * Request start callback whose onStart does nothing when the request begins.
 */
package com.eldero.mall.ui.main;

import com.eldero.mall.navigation.RequestManager;

class NoOpSuccessListener implements RequestManager.StartCallback{
    private final MainActivity activity;

    NoOpSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }
}
