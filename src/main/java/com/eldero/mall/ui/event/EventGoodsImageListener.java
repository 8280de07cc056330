/*
 * Image loading callback for one row of the EventActivity goods list. When a load completes, it
 * sizes the image to the full screen width, using one height shared by every row. It sets the
 * bitmap only if the view's tag still names this listener's position, because list rows are
 * recycled and a late load could otherwise land in another row.
 */
package com.eldero.mall.ui.event;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.eldero.mall.util.DisplayUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EventGoodsImageListener implements ImageLoadingListener {
    final EventActivity.EventGoodsAdapter adapter;
    /**
     * The row index the load was started for, compared with the view tag as a string.
     */
    final int position;

    EventGoodsImageListener(EventActivity.EventGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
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
            // the height is computed once from the first loaded image
            if (adapter.activity.itemImageHeight == 0)
                adapter.activity.itemImageHeight = (int) (((float) loadedImage.getHeight() / loadedImage.getWidth()) * DisplayUtils.getScreenWidth(adapter.activity.context));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adapter.activity.itemImageHeight);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ScaleType.FIT_XY);
            // only set the bitmap if the view still belongs to this position
            if (imageView.getTag().equals("" + position))
                imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
