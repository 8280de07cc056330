/*
 * Runnable that calls onPause on the manager's listener when run, if a listener is set at that
 * time.
 */
package com.eldero.mall.widget.videoplayer;

class PauseRunnable implements Runnable {
    final PlayerManager owner;

    PauseRunnable(PlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.getListener().onPause();
        }
    }
}
