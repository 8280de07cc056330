/*
 * Keeps the loading indicators and the photo view in step with one image load. While the image
 * loads, the photo is hidden and a spinner or a circular progress ring is shown. Once the load
 * completes, fails or is cancelled, the indicators are hidden and the photo is shown again.
 */
package com.eldero.mall.widget.image_viewer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.eldero.mall.widget.fimg.viewimgs.CircleProgressView;
import com.eldero.mall.widget.fimg.zoom.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final ImageViewerActivity activity;

    final CircleProgressView progressView;

    final ProgressBar progressBar;

    final PhotoView photoView;

    ImageLoadListener(ImageViewerActivity activity, CircleProgressView progressView, ProgressBar progressBar, PhotoView photoView) {
        this.activity = activity;
        this.progressView = progressView;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // A positive progress means ImageProgressListener has already recorded bytes on the ring,
        // so the ring replaces the spinner. At 0 only the spinner is made visible, and the ring's
        // visibility is left as it was.
        if (this.progressView.getProgress() > 0) {
            this.progressView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        this.photoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
        this.progressView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.progressView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike failure and completion, cancellation leaves the spinner's visibility unchanged.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.progressView.setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
    }
}
