/*
 * Starts playback of the activity's videoUrl through its player whenever any message arrives.
 */
package com.eldero.mall.ui.video;

import android.os.Handler;
import android.os.Message;

class VideoPlayHandler extends Handler {
	
	final VideoPlayActivity activity;

	VideoPlayHandler(final VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message p1) {
		super.handleMessage(p1);
        this.activity.player.play(activity.videoUrl);	
	}
}
