/*
 * Image-loader callback that sizes the home banner container to the loaded picture's aspect ratio
 * at full screen width, then shows the bitmap stretched to fill its view. The height is worked out
 * once, from the first image that finishes loading, and is cached in the fragment's bannerHeight,
 * which all later loads reuse.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerImageLoadingListener implements ImageLoadingListener {

    final HomeFragment fragment;

    BannerImageLoadingListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // Zero means "not measured yet". For a 640x320 image on a 1080 px wide screen the ratio is
        // 0.5, so the height is 540 (adding 0.5 before the int cast rounds to the nearest pixel).
        // Later images with another ratio keep this height and are distorted by FIT_XY.
        if (fragment.bannerHeight == 0) {
            float ratio = (float) loadedImage.getHeight() / loadedImage.getWidth();
            fragment.bannerHeight = (int) (ratio * DisplayUtils.getScreenWidth(fragment.context) + 0.5f);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fragment.bannerHeight);
        fragment.bannerLayout.setLayoutParams(params);

        // The view passed in must be an ImageView, or this cast throws.
        ImageView color = (ImageView) view;
        color.setScaleType(ImageView.ScaleType.FIT_XY);
        color.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
