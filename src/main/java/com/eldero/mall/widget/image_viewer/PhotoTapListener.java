/*
 * Leaves the image viewer when the zoomable photo is tapped; the tap coordinates are ignored.
 */
package com.eldero.mall.widget.image_viewer;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.eldero.mall.widget.fimg.zoom.PhotoView;
import com.eldero.mall.widget.fimg.zoom.ZoomAttacher;

class PhotoTapListener implements ZoomAttacher.OnViewTapListener {

    final ImageViewerActivity activity;

    final PhotoView photoView;

    PhotoTapListener(ImageViewerActivity activity, PhotoView photoView) {
        this.activity = activity;
        this.photoView = photoView;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // 有原始位置且图片已加载时以动画退出,否则直接关闭
        if (activity.originInfo != null && this.photoView.getAttacher().getImageView() != null && this.photoView.getAttacher().getImageView().getDrawable() instanceof BitmapDrawable) {
            // Reached only when the whole chain of checks holds. The image-view null check guards
            // getDrawable, and instanceof also rejects a null drawable, so a view without an image
            // takes the finish path.
            activity.exitWithAnimation(this.photoView);
        } else {
            activity.finish();
        }
    }
}
