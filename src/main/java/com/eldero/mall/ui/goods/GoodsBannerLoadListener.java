/*
 * Once a banner image loads, resizes the activity's imgPagerBottom to the parent's full width and
 * a height taken from the screen width. It then pins the strip to the parent's bottom and shows
 * the bitmap. Start, failure and cancel events are ignored, so a failed load leaves the strip's
 * layout unchanged.
 */
package com.eldero.mall.ui.goods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 补全bottom层
 */
class GoodsBannerLoadListener implements ImageLoadingListener {
    final GoodsDetailActivity activity;

    GoodsBannerLoadListener(GoodsDetailActivity activity) {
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
        if (null != loadedImage) {
            // The cast assumes the loader was given an ImageView; any other view type throws
            // ClassCastException.
            ImageView cImageView = (ImageView) view;
            // Example: a 1080-pixel-wide screen gives 0.1736111 × 1080 ≈ 187.5, which the int cast
            // truncates to 187.
            int width = DisplayUtils.getScreenWidth(activity.context);
            // bottom strip height as a fixed ratio of the screen width
            int height = (int) (0.1736111F * width);
            // Widths of 5 pixels or less give a height below 1 that truncates to 0, so both the
            // layout change and setImageBitmap are skipped.
            if (height > 0) {
                RelativeLayout.LayoutParams cLayoutParams;
                cLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                cLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.imgPagerBottom.setLayoutParams(cLayoutParams);
                cImageView.setImageBitmap(loadedImage);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
