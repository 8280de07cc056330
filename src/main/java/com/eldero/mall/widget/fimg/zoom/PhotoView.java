package com.eldero.mall.widget.fimg.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片: an ImageView zoomed and panned by its ZoomAttacher. A new drawable or a new size
 * shows the image fitted again.
 */
public class PhotoView extends ImageView {

    /**
     * Still null while the ImageView constructor runs, hence the null checks below.
     */
    private ZoomAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new ZoomAttacher(this);
    }

    public ZoomAttacher getAttacher() {
        return attacher;
    }

    public void setOnViewTapListener(ZoomAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set a drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Every way of setting an image refits it and drops the zoom.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of frame refits. A layout pass with the same bounds keeps the user's
        // zoom.
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }
}
