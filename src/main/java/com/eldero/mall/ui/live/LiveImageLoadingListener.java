/*
 * Resizes each row's product image after it loads, so its height keeps the bitmap's aspect ratio
 * at a width derived from the screen width; the start, failure and cancel callbacks do nothing.
 */
package com.eldero.mall.ui.live;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LiveImageLoadingListener implements ImageLoadingListener {
	final LiveFragment fragment;

	LiveImageLoadingListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) {
			// Target width is three eighths of the screen width minus DisplayUtils.dipToPx of 30.
			// For example, a width of 1080 gives 405, and if that call returns 90, the result is
			// 315; a 400 by 600 bitmap then gives scale 1.5 and height (int)(472.5 + 0.5) = 473.
			int folderwidth = DisplayUtils.getScreenWidth(fragment.context) * 3 / 8;
			folderwidth = folderwidth - DisplayUtils.dipToPx(fragment.context, 30);
			float scale = (float) loadedImage.getHeight()
					/ (float) loadedImage.getWidth();
			int setImageHeight = (int) (folderwidth * scale + 0.5F);
			// These are RelativeLayout params, so they suit an image whose parent is a
			// RelativeLayout.
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, setImageHeight);

			ImageView ivItem = (ImageView) view;
			ivItem.setLayoutParams(params);
			ivItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ivItem.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
