/*
 * Sizes and shows each notice image once it finishes loading. The first loaded bitmap fixes one
 * shared height on the list activity, and every later image is stretched to full width at that
 * height, so all rows match.
 */
package com.eldero.mall.ui.notice;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class NoticeImageLoadingListener implements ImageLoadingListener {

    final NoticeListActivity activity;

    NoticeImageLoadingListener(NoticeListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

    /**
     * Only completion does any work, and a null bitmap leaves the view untouched.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        if (loadedImage != null) {
            // Zero means no height has been computed yet, so the value is set once and then reused
            // by every image.
            if (activity.imageHeight == 0) {
                // Height is the bitmap's aspect ratio times the screen width less 30dp on each
                // side; for example a 600x300 bitmap on a 1080px screen where 30dp is 90px gives
                // 0.5 x 900 = 450.
                activity.imageHeight = (int) (((float) loadedImage.getHeight() / loadedImage.getWidth()) * (DisplayUtils
                        .getScreenWidth(activity.context) - DisplayUtils.dipToPx(activity.context, 30.0F) * 2));
            }
            ((ImageView) view).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.imageHeight));
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) view).setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
