/*
 * Runnable that sends message 0 to the activity's pollHandler, then posts pollRunnable again after
 * 1000 ms. While pollRunnable refers to a task like this one, the tick repeats once a second.
 */
package com.eldero.mall.ui.goods;

class GoodsDetailPollTask implements Runnable {
    final GoodsDetailActivity activity;

    GoodsDetailPollTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pollHandler.sendEmptyMessage(0);
        activity.pollHandler.postDelayed(activity.pollRunnable, 1000);
    }
}
