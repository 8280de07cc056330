/*
 * Posts an empty message to the activity's controlsHandler each time it runs.
 */
package com.eldero.mall.ui.video;

class ProgressUpdateRunnable implements Runnable {
	final VideoPlayActivity activity;

	ProgressUpdateRunnable(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.controlsHandler.sendEmptyMessage(0);
	}
}
