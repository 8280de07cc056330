/*
 * Retry callback that LiveBaseActivity hands to its page-state manager; run() is empty, so a retry
 * has no effect.
 */
package com.solrabex.lvb.ui;

class LiveBaseRetryRunnable implements Runnable {
    final LiveBaseActivity activity;

    LiveBaseRetryRunnable(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
