/*
 * Holds two integers for a Runnable. When it runs, it passes them to the manager listener's
 * onUpdate, or does nothing if no listener is set at run time.
 */
package com.eldero.mall.widget.videoplayer;

class UpdateRunnable implements Runnable {
    final PlayerManager owner;
    final int first;
    final int second;

    UpdateRunnable(PlayerManager owner, int first, int second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.getListener().onUpdate(this.first, this.second);
        }
    }
}
