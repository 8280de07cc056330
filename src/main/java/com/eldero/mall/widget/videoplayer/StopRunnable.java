/*
 * Runnable that calls onStop on the manager's listener when run, if a listener is set at that
 * time.
 */
package com.eldero.mall.widget.videoplayer;

class StopRunnable implements Runnable {
    final PlayerManager owner;

    StopRunnable(PlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.getListener().onStop();
        }
    }
}
