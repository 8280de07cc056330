/*
 * Holds a position for a Runnable. When it runs, it passes the position to the manager listener's
 * onPositionSet, or does nothing if no listener is set then.
 */
package com.eldero.mall.widget.videoplayer;

class SetPositionRunnable implements Runnable {
    final PlayerManager owner;
    final int position;

    SetPositionRunnable(PlayerManager owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.getListener().onPositionSet(this.position);
        }
    }
}
