/*
 * Runnable that sends message 0 to the activity's refreshHandler, then reposts refreshRunnable
 * after 1000 ms. That gives a one-second refresh cycle while refreshRunnable points back to such a
 * task.
 */
package com.eldero.mall.ui.goods;

class GoodsDetailRefreshTask implements Runnable {
    final GoodsDetailActivity activity;

    GoodsDetailRefreshTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshHandler.sendEmptyMessage(0);
        activity.refreshHandler.postDelayed(activity.refreshRunnable, 1000);
    }
}
