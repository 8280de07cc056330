/*
 * Runnable that calls onRelease on the manager's listener when run, if a listener is set at that
 * time.
 */
package com.eldero.mall.widget.videoplayer;

class ReleaseRunnable implements Runnable {
    final PlayerManager owner;

    ReleaseRunnable(PlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.getListener().onRelease();
        }
    }
}
