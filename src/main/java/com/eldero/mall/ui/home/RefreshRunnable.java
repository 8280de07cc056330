/*
 * Runnable that sends an empty message 0 to homeFragment.backupHandler when run.
 */
package com.eldero.mall.ui.home;

class RefreshRunnable implements Runnable {

    final HomeFragment homeFragment;

    RefreshRunnable(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }

    public void run() {
        homeFragment.backupHandler.sendEmptyMessage(0);
    }
}
