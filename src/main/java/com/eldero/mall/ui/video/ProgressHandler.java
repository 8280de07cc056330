/*
 * Moves the seek bar to the media player's current position, scaled to the bar's maximum, and does
 * nothing once the player has been released.
 */
package com.eldero.mall.ui.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final VideoPlayer player;
	
	ProgressHandler( VideoPlayer player) {
	    this.player = player;
	}

	public void handleMessage(Message msg) {
		if (player.mediaPlayer == null) {
			return;
		}
		int position = player.mediaPlayer.getCurrentPosition();
		int duration = player.mediaPlayer.getDuration();
		
		if (duration > 0) {
			// Example: max 100, position 30000 ms and duration 120000 ms give 100 * 30000 / 120000
			// = 25; the duration check above keeps this from dividing by zero.
			long pos = player.progressBar.getMax() * position / duration;
			player.progressBar.setProgress((int) pos);
		}
	}
}
