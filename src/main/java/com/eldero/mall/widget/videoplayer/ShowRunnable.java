/*
 * Holds two integers for a Runnable. When it runs, it passes them to the manager listener's
 * onShow, or does nothing if no listener is set at run time.
 */
package com.eldero.mall.widget.videoplayer;

class ShowRunnable implements Runnable {
    final PlayerManager owner;
    final int first;
    final int second;

    ShowRunnable(PlayerManager owner, int first, int second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.getListener().onShow(this.first, this.second);
        }
    }
}
