/*
 * Sizes an image to two sevenths of the screen width, with its height following the bitmap's
 * aspect ratio. The image is pinned to the bottom of its RelativeLayout parent.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SquareImageLoadListener implements ImageLoadingListener {

    final HomeFragment homeFragment;


    SquareImageLoadListener(HomeFragment homeFragment) {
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
        if (null != bitmap) {
            ImageView imageView = (ImageView) view;
            // Unlike the cached heights elsewhere, this one is recomputed on every load. Example:
            // a 1080 px screen gives 1080 * 2 / 7 = 308 px in integer math, and a 300x400 bitmap
            // then gives 400/300*308 = 410 px.
            int bitmapHeight = (int) (bitmap.getHeight() /
                    (float) bitmap.getWidth() *
                    (DisplayUtils.getScreenWidth(homeFragment.context) * 2 / 7));
            RelativeLayout.LayoutParams itemParams =
                    new RelativeLayout.LayoutParams(
                            DisplayUtils.getScreenWidth(homeFragment.context) * 2 / 7,
                            bitmapHeight);
            // ALIGN_PARENT_BOTTOM makes images of different heights share a bottom edge.
            itemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageView.setLayoutParams(itemParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
