/*
 * Mirrors download progress onto the circular ring, so ImageLoadListener can later tell from a
 * positive progress that bytes have arrived.
 */
package com.eldero.mall.widget.image_viewer;

import android.view.View;

import com.eldero.mall.widget.fimg.viewimgs.CircleProgressView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {

    final ImageViewerActivity activity;

    final CircleProgressView progressView;

    ImageProgressListener(ImageViewerActivity activity, CircleProgressView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Max is set before progress on every update, so each current value is read against that
        // call's total.
        this.progressView.setMax(total);
        this.progressView.setProgress(current);
    }
}
