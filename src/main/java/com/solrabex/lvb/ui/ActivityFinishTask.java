/*
 * Runnable that finishes the held LiveBaseActivity when it is run, so the close can be queued
 * instead of done inline.
 */
package com.solrabex.lvb.ui;

class ActivityFinishTask implements Runnable {
    final LiveBaseActivity activity;

    ActivityFinishTask(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
