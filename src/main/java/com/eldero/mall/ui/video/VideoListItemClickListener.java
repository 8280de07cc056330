/*
 * Dialog callback that holds one video's title, stream URL and cover URL; confirming starts that
 * video through the list activity, and cancelling does nothing.
 */
package com.eldero.mall.ui.video;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class VideoListItemClickListener implements DialogClickListener {
	final VideoListActivity activity;
	final String title;
	final String videoUrl;
	final String coverUrl;
	
	VideoListItemClickListener(VideoListActivity activity, String title, String videoUrl, String coverUrl) {
		this.activity = activity;
		this.title = title;
		this.videoUrl = videoUrl;
		this.coverUrl = coverUrl; 
	}
	
	public void onNegativeClick(View p1) {
	}

	public void onPositiveClick(View p1) {
		activity.playVideo(title, videoUrl, coverUrl);
	}
}
