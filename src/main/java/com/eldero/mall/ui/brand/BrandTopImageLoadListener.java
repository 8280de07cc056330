/*
 * Sizes the top banner image when its bitmap arrives. The first completed load computes a height
 * from the bitmap's aspect ratio and the screen width less 6dp on each side, stores it in
 * topImageHeight, and applies it to the ImageView. The other loading callbacks are empty.
 */
package com.eldero.mall.ui.brand;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BrandTopImageLoadListener implements ImageLoadingListener{
    
    final BrandActivity activity;

    BrandTopImageLoadListener(BrandActivity activity) {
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
        // A nonzero topImageHeight skips the block, so only the first completion resizes the view.
        // Example: a 640x320 bitmap on a 720px screen where 6dp is 12px gives 0.5 × (720 − 24) =
        // 348.
        if(activity.topImageHeight == 0){
            // 按图片宽高比计算高度，宽度为屏幕宽度减去两侧边距
            activity.topImageHeight = (int) ((float) loadedImage.getHeight() / (float) loadedImage.getWidth()  * (DisplayUtils.getScreenWidth(activity.context) - 2 * DisplayUtils.dip2px(activity.context, 6.0f)));
            RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.topImageHeight);
            ImageView netImg = (ImageView) view;
            netImg.setLayoutParams(imageLp);
            netImg.setScaleType(ImageView.ScaleType.FIT_XY);
            netImg.setImageBitmap(loadedImage);
        }
    }
    
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        
    }
}
