/*
 * When a bitmap loads, sets the height of the goods view stored under tag_first so it matches the
 * bitmap's ratio at half the screen width. The bitmap itself is not placed into the image view.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.R;
import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TaggedViewImageLoadListener implements ImageLoadingListener {

    final HomeFragment homeFragment;


    TaggedViewImageLoadListener(HomeFragment homeFragment) {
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
        ImageView imv = (ImageView) view;
        // The tag_first tag must hold the goods item view before the load completes, or the layout
        // update cannot run.
        View goodsView = (View) imv.getTag(R.id.tag_first);
        // Set goods item height
        int bitmapHeight = (int) (bitmap.getHeight() / (float) bitmap.getWidth() *
                (DisplayUtils.getScreenWidth(homeFragment.context) / 2));
        // Example: a 720 px screen gives 360 px, so a 300x450 bitmap gives 450/300*360 = 540 px.
        // That height is set at full parent width.
        goodsView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bitmapHeight));
    }


    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
