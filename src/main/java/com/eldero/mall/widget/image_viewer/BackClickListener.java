/*
 * Forwards a click on the back button to the viewer activity's onBackBtnClick. The Butterknife
 * base class debounces the click, and ImageViewerUnbinder installs this listener.
 */
package com.eldero.mall.widget.image_viewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ImageViewerUnbinder unbinder;
    final ImageViewerActivity activity;

    BackClickListener(ImageViewerUnbinder unbinder, ImageViewerActivity activity) {
        this.unbinder = unbinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBackBtnClick();
    }
}
