/*
 * Runnable that sleeps delaySeconds on whatever thread runs it, then sends message 30 to
 * animHandler, the code HomeMessageHandler handles by stopping the animation.
 */
package com.eldero.mall.ui.home;

/**
 * 延迟指定秒数后发送隐藏动画消息
 */
class DelayedMessageRunnable implements Runnable {

    final HomeFragment homeFragment;
    final int delaySeconds;

    DelayedMessageRunnable(HomeFragment portalfragment, int i) {
        homeFragment = portalfragment;
        delaySeconds = i;
    }


    public void run() {
        try {
            // Sleeping blocks the calling thread. If interrupted, the message is not sent.
            Thread.sleep(delaySeconds * 1000);
            homeFragment.animHandler.sendEmptyMessage(30);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
