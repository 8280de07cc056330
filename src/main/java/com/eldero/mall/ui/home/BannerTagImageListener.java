/*
 * Image-load listener for goods tiles that hold a main picture tagged "pic" and an overlay tagged
 * "mark". Both heights are the bitmap's aspect ratio times half of what remains after removing 2 ×
 * 10dp and 29dp from the screen width. A "pic" is sized and shown only while
 * homeFragment.goodsImageHeight is still zero, and it sets that cache. A "mark" is sized from its
 * own ratio on every load and pinned to the container's bottom.
 */
package com.eldero.mall.ui.home;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载监听器（pic为主图，mark为标记图）
 */
class BannerTagImageListener implements ImageLoadingListener {

    final HomeFragment homeFragment;

    BannerTagImageListener(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }

    public void onLoadingCancelled(String s, View view1) {
    }

    public void onLoadingComplete(String s, View view1, Bitmap bitmap) {
        if (bitmap == null)
            return;
        // Views with no tag are left untouched. The tag is compared through its toString value.
        if (view1.getTag() != null) {
            String s1 = view1.getTag().toString();
            if (s1.equals("pic")) {
                // Example at density 3 on a 1080px screen: 10dp = 30px and 29dp = 87px, so (1080 −
                // 60 − 87) / 2 = 466 by integer division, and a square bitmap gets 466px.
                int i = (int) ((float) bitmap.getHeight() / (float) bitmap.getWidth() * (float) ((DisplayUtils.getScreenWidth(homeFragment.context) - DisplayUtils.dpToPx(homeFragment.context, 10F) * 2 - DisplayUtils.dpToPx(homeFragment.context, 29F)) / 2));
                // Once goodsImageHeight is nonzero, later "pic" loads skip this block, so this
                // listener does not set their bitmaps.
                if (homeFragment.goodsImageHeight == 0) {
                    homeFragment.goodsImageHeight = i;
                    ImageView imageview = (ImageView) view1;
                    imageview.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, homeFragment.goodsImageHeight));
                    imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                    imageview.setImageBitmap(bitmap);
                }
            } else if (s1.equals("mark")) {
                int j = (int) ((float) bitmap.getHeight() / (float) bitmap.getWidth() * (float) ((DisplayUtils.getScreenWidth(homeFragment.context) - DisplayUtils.dpToPx(homeFragment.context, 10F) * 2 - DisplayUtils.dpToPx(homeFragment.context, 29F)) / 2));
                ImageView imageview1 = (ImageView) view1;
                android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, j);
                // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which places the mark along the
                // bottom edge of its container.
                layoutparams.addRule(12);
                imageview1.setLayoutParams(layoutparams);
                imageview1.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                imageview1.setImageBitmap(bitmap);
                return;
            }
        }
    }

    public void onLoadingFailed(String s, View view1, FailReason failreason) {
    }

    public void onLoadingStarted(String s, View view1) {
    }
}
