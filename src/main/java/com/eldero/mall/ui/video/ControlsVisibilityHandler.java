/*
 * Hides the playback controls on the activity whenever any message reaches this handler, whatever
 * its what code or payload.
 */
package com.eldero.mall.ui.video;

import android.os.Handler;
import android.os.Message;

class ControlsVisibilityHandler extends Handler {
	final VideoPlayActivity activity;

	ControlsVisibilityHandler(VideoPlayActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.hideControls();
	}
}
