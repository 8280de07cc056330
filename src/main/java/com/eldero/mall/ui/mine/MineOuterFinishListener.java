/*
 * Start callback for QqLoginListener requests: shows loading on that listener's MineFragment,
 * which MineOuterErrorListener hides if the request fails.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class MineOuterFinishListener implements RequestManager.StartCallback {
    final MineFragment.QqLoginListener outer;

    MineOuterFinishListener(MineFragment.QqLoginListener outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
        outer.fragment.showLoading();
    }
}
