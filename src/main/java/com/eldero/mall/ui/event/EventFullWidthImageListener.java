/*
 * Image loading callback that sizes an EventActivity image to the full screen width while keeping
 * the bitmap's aspect ratio. Only completion is handled; the start, failure and cancel callbacks
 * do nothing.
 */
package com.eldero.mall.ui.event;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EventFullWidthImageListener implements ImageLoadingListener {
    final EventActivity activity;

    EventFullWidthImageListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // Height is image height divided by width, times the screen width. For example, an
            // 800×400 bitmap on a 1080 px screen gives 0.5 × 1080 = 540 px. The float cast avoids
            // integer division.
            int height = (int) (((float) loadedImage.getHeight() / loadedImage.getWidth()) * DisplayUtils.getScreenWidth(activity.context));
            // RelativeLayout params require the image's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            imageView.setLayoutParams(lp);
            // FIT_XY stretches the bitmap to a box that already has its aspect ratio, so the image
            // is not visibly distorted.
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
