/*
 * Image-load listener that sizes a banner ImageView to the loaded bitmap's aspect ratio across the
 * screen width. The height is computed once, from the first completed image, and cached in
 * homeFragment.bannerImageHeight. Every later banner then gets that same height.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听器（按图片比例设置高度）
 */
class BannerImageListener implements ImageLoadingListener {

    final HomeFragment homeFragment;

    BannerImageListener(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }

    public void onLoadingCancelled(String s, View view1) {
    }

    public void onLoadingComplete(String s, View view1, Bitmap bitmap) {
        if (bitmap == null || view1 == null)
            return;
        // Height = bitmap height / width × (screen width − 2 × 6dp). Example: a 750×300 bitmap on
        // a 1080px screen with 6dp = 18px gives 0.4 × 1044 = 417px. Zero means not computed yet,
        // so later banners with other ratios reuse the first value.
        if (homeFragment.bannerImageHeight == 0) {
            homeFragment.bannerImageHeight = (int) ((float) bitmap.getHeight() / (float) bitmap.getWidth() * (float) (DisplayUtils.getScreenWidth(homeFragment.context) - DisplayUtils.dpToPx(homeFragment.context, 6F) * 2));
        }
        ImageView imageview = (ImageView) view1;
        // -1 is MATCH_PARENT for the width. FIT_XY stretches the bitmap to fill exactly that box.
        imageview.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, homeFragment.bannerImageHeight));
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        imageview.setImageBitmap(bitmap);
    }

    public void onLoadingFailed(String s, View view1, FailReason failreason) {
    }

    public void onLoadingStarted(String s, View view1) {
    }
}
