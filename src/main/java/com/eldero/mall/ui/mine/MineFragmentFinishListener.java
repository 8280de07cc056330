/*
 * Start callback for MineFragment requests: shows the fragment's loading indicator, which
 * MineFragmentSuccessListener and MineFragmentErrorListener dismiss again.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class MineFragmentFinishListener implements RequestManager.StartCallback {
    final MineFragment fragment;

    MineFragmentFinishListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
