package com.solrabex.lvb.ui;

/**
 * Runnable that finishes the held publisher activity when it is run.
 */
class PublisherFinishTask implements Runnable {
  final LivePublisherActivity activity;

  PublisherFinishTask(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finish();
  }
}
