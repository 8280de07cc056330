/*
 * Sizes an ad container to the aspect ratio of the image the image loader delivers. The height
 * comes from the first loaded bitmap and is cached on the fragment, so later loads reuse it. Only
 * load completion does any work.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdImageLoadListener implements ImageLoadingListener {

    final HomeFragment homeFragment;


    AdImageLoadListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void onLoadingStarted(String s, View view) {

    }


    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }


    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ImageView imageView = (ImageView) view;
        // The height is computed only while the cached height is still 0, so the first bitmap
        // fixes it. Example: a 750x300 bitmap on a 1080 px screen gives 300/750*1080 = 432.
        if (homeFragment.adImageHeight == 0)
            homeFragment.adImageHeight = (int) (bitmap.getHeight() /
                    (float) bitmap.getWidth() *
                    DisplayUtils.getScreenWidth(homeFragment.context));
        LinearLayout.LayoutParams ivParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, homeFragment.adImageHeight);
        // The computed height goes to the fragment's tehuiLayout at full parent width, not to the
        // image view itself.
        homeFragment.tehuiLayout.setLayoutParams(ivParams);
        // FIT_XY stretches the bitmap to fill the view and does not keep its ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
    }


    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
