/*
 * Listener for the PullPushLayout whose state, settle and progress callbacks all have empty
 * bodies, so pulling produces no reaction through this object.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.widget.PullPushLayout;

class PullPushStateListener implements PullPushLayout.PullPushListener {
   final GoodsDetailActivity activity;

    PullPushStateListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullState(int state) {

    }

    @Override
    public void onPullSettled(int settledState, int settledHeight) {

    }

    @Override
    public void onPullProgress(int state, int yOffset) {

    }
}
