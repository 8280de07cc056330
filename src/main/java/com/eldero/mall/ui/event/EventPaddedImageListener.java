/*
 * Image loading callback that sizes an EventActivity image to half of the screen width less 60 dp,
 * keeping the bitmap's aspect ratio. It also pins the image to the bottom of its RelativeLayout
 * parent. Only completion does anything.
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

class EventPaddedImageListener implements ImageLoadingListener {
    final EventActivity activity;

    EventPaddedImageListener(EventActivity activity) {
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
            // half of the screen width minus 60dp
            int height = (int) (((float) loadedImage.getHeight()
                    / loadedImage.getWidth()) * ((DisplayUtils.getScreenWidth(activity) - DisplayUtils.dip2px(activity.context, 60.0F)) / 2));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Keeps the image against the bottom edge of its parent when the parent is taller than
            // the image.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
