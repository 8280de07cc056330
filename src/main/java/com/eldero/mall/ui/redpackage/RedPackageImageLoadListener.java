/*
 * Resizes each loaded goods image so it keeps its aspect ratio at half the usable screen width.
 * Only onLoadingComplete does any work, so a failed or cancelled load leaves the view unchanged.
 */
package com.eldero.mall.ui.redpackage;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RedPackageImageLoadListener implements ImageLoadingListener {

    final DrawingSuccessActivity  activity;

    RedPackageImageLoadListener(DrawingSuccessActivity activity) {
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
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // Height-to-width ratio; casting to float before dividing keeps fractions such as 1.5
            // that integer division would drop.
            float times = (float) loadedImage.getHeight() / loadedImage.getWidth();
            // 获取屏幕宽度
            int screenWidth = DisplayUtils.getScreenWidth(activity.context);
            int dp11 = DisplayUtils.dip2px(activity.context, 11);
            int dp18 = DisplayUtils.dip2px(activity.context, 18);
            // Half of the screen width left after two 11dp margins and one 18dp gap. For example,
            // a 1080px screen at density 3 gives (1080 - 66 - 54) / 2 = 480px, so a 400x600 image
            // gets a height of 480 * 1.5 = 720.
            int layoutWidth = (screenWidth - dp11 * 2 - dp18) / 2;
            int layoutHeight = (int) (layoutWidth * times);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
