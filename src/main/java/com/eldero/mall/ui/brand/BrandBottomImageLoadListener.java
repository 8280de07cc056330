/*
 * Sizes the bottom banner image when its bitmap arrives. The first completed load derives a height
 * from the bitmap's aspect ratio and the screen width, stores it in the activity's
 * bottomImageHeight, and applies it to the ImageView. The start, failure and cancel callbacks do
 * nothing.
 */
package com.eldero.mall.ui.brand;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BrandBottomImageLoadListener implements ImageLoadingListener{
    
    final BrandActivity activity;

    BrandBottomImageLoadListener(BrandActivity activity) {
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
        
        // A zero height means no load has completed yet; once it is set, later completions skip
        // this whole block. Example: a 750x300 bitmap on a 1080px-wide screen where 6dp is 18px
        // gives 300/750 × (1080 − 36) = 417.6, truncated to 417.
        if(activity.bottomImageHeight == 0){
            // 按图片宽高比计算高度，宽度为屏幕宽度减去两侧边距
            activity.bottomImageHeight = (int) ((float) loadedImage.getHeight() / (float) loadedImage.getWidth()  * (DisplayUtils.getScreenWidth(activity.context) - 2 * DisplayUtils.dip2px(activity.context, 6.0f)));
            RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.bottomImageHeight);
            ImageView netImg = (ImageView) view;
            netImg.setLayoutParams(imageLp);
            // FIT_XY stretches the bitmap to exactly the computed bounds.
            netImg.setScaleType(ImageView.ScaleType.FIT_XY);
            netImg.setImageBitmap(loadedImage);
        }
    }
    
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        
    }
}
