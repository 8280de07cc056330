/*
 * Start callback for a MineFragment request whose onStart is empty, so starting the request
 * changes nothing on screen.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class MineEmptyCallback implements RequestManager.StartCallback {
    final MineFragment fragment;

    MineEmptyCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }
}
