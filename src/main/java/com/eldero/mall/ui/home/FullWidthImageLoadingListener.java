/*
 * Image-loader callback that shows a bitmap at full width, minus a 6 dp margin on each side, with
 * its height scaled to keep the image's aspect ratio. The height is computed from the first image
 * that completes, cached in the fragment's shared scrollCache, and reused for every later image.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FullWidthImageLoadingListener implements ImageLoadingListener {

    final HomeFragment fragment;

    FullWidthImageLoadingListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap or view leaves the view untouched and scrollCache unset.
        if (loadedImage != null && view != null) {
            if (fragment.scrollCache == 0) {
                // Example: a 1080 px screen at density 3 gives 1080 - 18 * 2 = 1044; an 800x200
                // image has ratio 0.25, so the height is 261. The cast truncates toward zero
                // rather than rounding.
                int widthCache = DisplayUtils.getScreenWidth(fragment.context) - DisplayUtils.dipToPx(fragment.context, 6f) * 2;
                float ratio = (float) loadedImage.getHeight() / loadedImage.getWidth();
                fragment.scrollCache = (int) (ratio * widthCache);
            }
            ImageView color = (ImageView) view;
            // These layout params are RelativeLayout ones, so the view is expected to sit inside a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, fragment.scrollCache);
            color.setLayoutParams(params);
            color.setScaleType(ImageView.ScaleType.FIT_XY);
            color.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
