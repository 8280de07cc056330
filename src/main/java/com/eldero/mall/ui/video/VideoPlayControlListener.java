/*
 * Maps player stages onto the play screen: a spinner and hidden controls while preparing, controls
 * once prepared, and closing the activity when playback completes.
 */
package com.eldero.mall.ui.video;

import android.view.View;

class VideoPlayControlListener implements PlaybackListener {
	
	final VideoPlayActivity activity;
	
	VideoPlayControlListener(final VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPreparing() {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.hideControls();
	}
	@Override
	public void onPrepared() {
		activity.loadingView.setVisibility(View.INVISIBLE);
		activity.showControls(); 
	}
	@Override
	public void onCompletion() {
		activity.finish();
		
	}
}
