/*
 * Resizes each cover image after it loads so that it fills the row width, with a height that keeps
 * the bitmap's aspect ratio; start, failure and cancellation are ignored.
 */
package com.eldero.mall.ui.video;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class VideoListImageLoadingListener implements ImageLoadingListener {
	final VideoListActivity activity;
	
	VideoListImageLoadingListener(VideoListActivity activity) {
		this.activity = activity;
	}
	
	public void onLoadingStarted(String p1, View p2) {
	}

	public void onLoadingFailed(String p1, View p2, FailReason p3) {
	}

	public void onLoadingComplete(String p1, View p2, Bitmap bitmap) {
		// The target view must be an ImageView, otherwise this cast throws ClassCastException.
		ImageView imageView = (ImageView) p2;

		// scale the image to the screen width minus margins, keeping its aspect ratio
		int imageHeight = (int) ((float) bitmap.getHeight() / bitmap.getWidth() * (DisplayUtils.getScreenWidth(activity.context) - DisplayUtils.dipToPx(activity.context, 5.0F) * 2));

		// Example: a 400x300 bitmap on a 1080 px wide screen where 5 dp is 15 px gives 300 / 400 *
		// (1080 - 30) = 787.5, truncated to 787.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
		imageView.setLayoutParams(layoutParams);
		// FIT_XY stretches the bitmap to the view without distortion, because the height was
		// computed from the bitmap's own ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);
	}

	public void onLoadingCancelled(String p1, View p2) {
	}
}
