package com.solrabex.lvb.ui;

/**
 * Runnable that calls the publisher activity's initialize method when it is run.
 */
class PublisherInitTask implements Runnable {
  final LivePublisherActivity activity;

  PublisherInitTask(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.initialize();
  }
}
