/*
 * Runs on the Timer's thread and posts to progressHandler only while media is playing and the user
 * is not holding the seek bar, so the bar itself is updated on the handler's thread.
 */
package com.eldero.mall.ui.video;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	    final VideoPlayer player;
	
	    ProgressTimerTask( VideoPlayer player) {
	        this.player = player;
	    }

        @Override
        public void run() {
            if (this.player.mediaPlayer != null  && this.player.mediaPlayer.isPlaying() &&  !this.player.progressBar.isPressed()) {
            	this.player.progressHandler.sendEmptyMessage(0);
            }   
        }  
    }
