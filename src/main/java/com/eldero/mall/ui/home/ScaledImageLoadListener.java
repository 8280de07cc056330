/*
 * Sizes shortcut images to a fixed column width and a height derived from the first loaded
 * bitmap's aspect ratio. That height is cached in shortCutRows on the fragment and reused for
 * every later image.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ScaledImageLoadListener implements ImageLoadingListener {

    final HomeFragment homeFragment;


    ScaledImageLoadListener(HomeFragment homeFragment) {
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
        // A null bitmap is skipped entirely.
        if (null != bitmap) {
            ImageView imageView = (ImageView) view;
            // The height is computed once, while shortCutRows is still 0. Column width is screen
            // width / shortCutPerRow, using integer division, minus 22 dp. Example: a 1080 px
            // screen with 4 per row and 22 dp = 66 px gives 270 - 66 = 204 px, so a 200x200 bitmap
            // gives 204.
            if (homeFragment.shortCutRows == 0)
                homeFragment.shortCutRows = (int) (bitmap.getHeight() /
                        (float) bitmap.getWidth() *
                                (DisplayUtils.getScreenWidth(homeFragment.context) /
                                        homeFragment.shortCutPerRow -
                                        DisplayUtils.dp2px(homeFragment.context, 22)));
            // If the height truncates to 0 or less, the view is not resized and the bitmap is not
            // set.
            if (homeFragment.shortCutRows > 0) {
                LinearLayout.LayoutParams itemParams =
                        new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(homeFragment.context) / homeFragment.shortCutPerRow - DisplayUtils.dp2px(homeFragment.context, 22), homeFragment.shortCutRows);
                imageView.setLayoutParams(itemParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(bitmap);
            }
        }
    }


    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
