/*
 * Runnable that calls onMute on the listener of the handler's player manager when it runs. It
 * skips the call if no listener is set then.
 */
package com.eldero.mall.widget.videoplayer;

class ManagerMuteRunnable implements Runnable {
    final PlayerManager.PlayerEventHandler owner;

    ManagerMuteRunnable(PlayerManager.PlayerEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.playerManager.listener != null) {
            owner.playerManager.getListener().onMute();
        }
    }
}
