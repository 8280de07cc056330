/*
 * Sizes the top container to the aspect ratio of the top image once it loads. The height from the
 * first bitmap is cached in topImageHeight and reused by later loads.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TopImageLoadListener implements ImageLoadingListener {

    final HomeFragment homeFragment;


    TopImageLoadListener(HomeFragment homeFragment) {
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
        // The height is computed only while topImageHeight is 0. Example: a 640x320 bitmap on a
        // 1080 px screen gives 320/640*1080 = 540.
        if (homeFragment.topImageHeight == 0)
            homeFragment.topImageHeight = (int) (bitmap.getHeight() /
                    (float) bitmap.getWidth() *
                    DisplayUtils.getScreenWidth(homeFragment.context));
        LinearLayout.LayoutParams ivParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, homeFragment.topImageHeight);
        // The height is applied to the fragment's customLayout at full parent width, not to the
        // image view.
        homeFragment.customLayout.setLayoutParams(ivParams);
        // FIT_XY stretches the bitmap to fill the view and ignores its ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
    }


    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
